/*
 * Subscribers register a listener; changes go through edit(), whose Editor chains putAll calls
 * before commit.
 */
package app.events;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public interface Store {

    void register(Function1 subscriber);

    Editor edit();

    public interface Editor {
        Editor putAll(Map map);

        void commit();
    }
}
