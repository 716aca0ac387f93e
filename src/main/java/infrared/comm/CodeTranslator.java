/*
 * Translates command codes between two numberings using a fixed table of pairs. The table is built
 * on the first call to translateCode and kept for the life of the process. The boolean argument
 * picks the direction: true maps a first value to its second, false maps a second value back to
 * its first. A code with no entry comes back unchanged, so callers cannot tell "no entry" from an
 * identity mapping.
 */
package infrared.comm;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public abstract class CodeTranslator {

    /**
     * Entry point for both directions; it builds the table before any lookup, because the private
     * converters iterate over codeTable and assume it exists. For example, translateCode(25602,
     * true) returns 3072, translateCode(3072, false) returns 25602, and translateCode(99, true)
     * returns 99 because no pair holds 99.
     */
    public static int translateCode(int command, boolean convert) {

        // The null check is what triggers the one-time build; after it runs the list is filled and
        // later calls skip straight to the lookup.
        if(codeTable == null) {
            codeTable = new ArrayList<Pair<Integer, Integer>>();
            addAllCodeGroups();
        }

        // convert true searches the first elements, false searches the second elements.
        if(convert)
            return convertEihBle(command);
        else
            return convertBleEih(command);
    }

    /**
     * Linear scan in the order the groups were added, so the first pair whose first value equals
     * the command wins; the Integer is unboxed for the comparison.
     */
    private static int convertEihBle(int command) {

        for(Pair<Integer, Integer> item : codeTable)
            if(item.first == command)
                return item.second;
        // Falling through returns the input as is rather than signalling a miss.
        return command;
    }

    /**
     * Mirror of convertEihBle that matches on the second element and returns the first, again
     * taking the first match in table order.
     */
    private static int convertBleEih(int command) {

        for(Pair<Integer, Integer> item : CodeTranslator.codeTable)
            if (item.second == command)  {
                int value = item.first;
                return value;
            }
        return command;
    }

    /**
     * The groups are appended in this order, which fixes the scan order the two lookups rely on
     * when more than one pair could match.
     */
    private static void addAllCodeGroups() {
        addCodeGroupOne();
        addCodeGroupTwo();
        addCodeGroupThree();
        addCodeGroupFour();
        addCodeGroupFive();
        addCodeGroupSix();
    }

    /**
     * Each group fills a local list and then appends it to codeTable in one addAll, so codeTable
     * must already be created before any group method runs.
     */
    private static void addCodeGroupOne() {
        List<Pair<Integer, Integer>> codeGroupOne = new ArrayList<Pair<Integer, Integer>>();
        codeGroupOne.add(new Pair<Integer, Integer>(25601, 2816));
        codeGroupOne.add(new Pair<Integer, Integer>(25602, 3072));
        codeGroupOne.add(new Pair<Integer, Integer>(25603, 3328));
        codeGroupOne.add(new Pair<Integer, Integer>(25604, 3584));
        codeGroupOne.add(new Pair<Integer, Integer>(25605, 3840));
        codeGroupOne.add(new Pair<Integer, Integer>(25606, 4096));
        codeGroupOne.add(new Pair<Integer, Integer>(25607, 4352));
        codeGroupOne.add(new Pair<Integer, Integer>(25608, 4608));
        codeGroupOne.add(new Pair<Integer, Integer>(25609, 4864));
        codeGroupOne.add(new Pair<Integer, Integer>(25610, 5120));
        codeGroupOne.add(new Pair<Integer, Integer>(25611, 5376));
        codeGroupOne.add(new Pair<Integer, Integer>(25612, 5632));
        codeGroupOne.add(new Pair<Integer, Integer>(25613, 5888));
        codeGroupOne.add(new Pair<Integer, Integer>(25614, 6144));
        codeGroupOne.add(new Pair<Integer, Integer>(25615, 6400));
        codeGroupOne.add(new Pair<Integer, Integer>(25616, 6656));
        codeGroupOne.add(new Pair<Integer, Integer>(25617, 6912));
        codeGroupOne.add(new Pair<Integer, Integer>(25618, 7168));
        codeGroupOne.add(new Pair<Integer, Integer>(25619, 7424));
        codeGroupOne.add(new Pair<Integer, Integer>(25620, 7680));
        codeGroupOne.add(new Pair<Integer, Integer>(25621, 7936));
        codeGroupOne.add(new Pair<Integer, Integer>(25622, 8192));
        codeGroupOne.add(new Pair<Integer, Integer>(25623, 8448));
        codeGroupOne.add(new Pair<Integer, Integer>(25650, 12800));
        codeGroupOne.add(new Pair<Integer, Integer>(25651, 13056));
        codeGroupOne.add(new Pair<Integer, Integer>(25652, 13312));
        codeGroupOne.add(new Pair<Integer, Integer>(25655, 13568));
        codeGroupOne.add(new Pair<Integer, Integer>(25656, 20224));
        codeGroupOne.add(new Pair<Integer, Integer>(25660, 14080));
        codeGroupOne.add(new Pair<Integer, Integer>(25661, 14336));
        codeGroupOne.add(new Pair<Integer, Integer>(25662, 14592));
        codeGroupOne.add(new Pair<Integer, Integer>(25663, 14848));
        codeGroupOne.add(new Pair<Integer, Integer>(25664, 15104));
        codeGroupOne.add(new Pair<Integer, Integer>(25665, 15360));
        codeGroupOne.add(new Pair<Integer, Integer>(25666, 15616));
        codeGroupOne.add(new Pair<Integer, Integer>(25667, 15872));
        codeGroupOne.add(new Pair<Integer, Integer>(25668, 16128));
        codeGroupOne.add(new Pair<Integer, Integer>(25669, 16384));
        codeGroupOne.add(new Pair<Integer, Integer>(25670, 16640));
        codeTable.addAll(codeGroupOne);
    }

    private static void addCodeGroupTwo() {
        List<Pair<Integer, Integer>> codeGroupTwo = new ArrayList<Pair<Integer, Integer>>();
        codeGroupTwo.add(new Pair<Integer, Integer>(51201, 16896));
        codeGroupTwo.add(new Pair<Integer, Integer>(51202, 17152));
        codeGroupTwo.add(new Pair<Integer, Integer>(51203, 17408));
        codeGroupTwo.add(new Pair<Integer, Integer>(51204, 17664));
        codeGroupTwo.add(new Pair<Integer, Integer>(51205, 17920));
        codeGroupTwo.add(new Pair<Integer, Integer>(51206, 18176));
        codeGroupTwo.add(new Pair<Integer, Integer>(51208, 18688));
        codeGroupTwo.add(new Pair<Integer, Integer>(51209, 18944));
        codeGroupTwo.add(new Pair<Integer, Integer>(51210, 19200));
        codeGroupTwo.add(new Pair<Integer, Integer>(51211, 19456));
        codeGroupTwo.add(new Pair<Integer, Integer>(51212, 19712));
        codeGroupTwo.add(new Pair<Integer, Integer>(51213, 19968));
        codeTable.addAll(codeGroupTwo);
    }

    private static void addCodeGroupThree() {
        List<Pair<Integer, Integer>> codeGroupThree = new ArrayList<Pair<Integer, Integer>>();
        codeGroupThree.add(new Pair<Integer, Integer>(51457, 25856));
        codeGroupThree.add(new Pair<Integer, Integer>(51458, 26112));
        codeGroupThree.add(new Pair<Integer, Integer>(51459, 26368));
        codeTable.addAll(codeGroupThree);
    }

    private static void addCodeGroupFour() {
        List<Pair<Integer, Integer>> codeGroupFour = new ArrayList<Pair<Integer, Integer>>();
        codeGroupFour.add(new Pair<Integer, Integer>(51969, 26624));
        codeGroupFour.add(new Pair<Integer, Integer>(51970, 26880));
        codeGroupFour.add(new Pair<Integer, Integer>(51971, 27136));
        codeGroupFour.add(new Pair<Integer, Integer>(51973, 27392));
        codeTable.addAll(codeGroupFour);
    }

    private static void addCodeGroupFive() {
        List<Pair<Integer, Integer>> codeGroupFive = new ArrayList<Pair<Integer, Integer>>();
        codeGroupFive.add(new Pair<Integer, Integer>(52993, 27648));
        codeGroupFive.add(new Pair<Integer, Integer>(52994, 27904));
        codeGroupFive.add(new Pair<Integer, Integer>(52997, 28672));
        codeGroupFive.add(new Pair<Integer, Integer>(52998, 28928));
        codeGroupFive.add(new Pair<Integer, Integer>(52999, 29184));
        codeGroupFive.add(new Pair<Integer, Integer>(53004, 29440));
        codeGroupFive.add(new Pair<Integer, Integer>(53005, 29696));
        codeGroupFive.add(new Pair<Integer, Integer>(53042, 29952));
        codeTable.addAll(codeGroupFive);
    }

    private static void addCodeGroupSix() {
        List<Pair<Integer, Integer>> codeGroupSix = new ArrayList<Pair<Integer, Integer>>();
        codeGroupSix.add(new Pair<Integer, Integer>(53505, 30208));
        codeGroupSix.add(new Pair<Integer, Integer>(53506, 30464));
        codeGroupSix.add(new Pair<Integer, Integer>(53507, 30720));
        codeGroupSix.add(new Pair<Integer, Integer>(53508, 30976));
        codeGroupSix.add(new Pair<Integer, Integer>(53509, 31232));
        codeTable.addAll(codeGroupSix);
    }

    /**
     * Stays null until the first translateCode call builds it; only the group methods add to it,
     * and nothing removes entries.
     */
    private static List<Pair<Integer, Integer>> codeTable;
}
