/*
 * Event kinds, each paired with a fixed integer code; fromValue maps a code back to its constant.
 */
package de.obdeto.fedm;

public enum EventType {
  Invalid             (-1),
  Unknown             (0),
  IdentificationEvent (1),
  DiagEvent           (2),
  TagEvent            (3),
  BrmEvent            (4),
  InputEvent          (20),
  PeopleCounterEvent  (30);

  EventType(int value)
  {
    this.value = value;
  }

  public int getValue()
  {
    return value;
  }

  /**
   * Linear search over all constants; a code with no match, for example 5, returns null rather
   * than Unknown.
   */
  public static EventType fromValue(int value)
  {
    for (EventType type : values()) {
      if (type.getValue() == value) {
        return type;
      }
    }
    return null;
  }

  private final int value;
}
