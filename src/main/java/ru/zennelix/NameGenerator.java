/*
 * Builds random fantasy-race character names from string-array resources and returns each as an
 * HTML fragment: a bold name, and for most races a `<br />` and a parenthesized line of part
 * meanings joined by " | ". Each generate method loads its part and meaning arrays from the given
 * Resources and uses the male flag to pick one gender's arrays. It then draws indices with a fresh
 * Random and concatenates the picked parts. A meaning is read from a parallel array at the same
 * index as its name part, so those arrays must line up entry for entry. The two combined methods
 * only delegate to single-race ones, and the class keeps no state between calls.
 */
package ru.zennelix;

import android.content.res.Resources;

import java.util.Arrays;
import java.util.Random;

class NameGenerator {
    /**
     * Upper-cases only the first character and leaves the rest as it is, so "iron" becomes "Iron".
     * An empty string throws StringIndexOutOfBoundsException from substring(0, 1).
     */
    private String capitalize(String target) {
        return target.substring(0, 1).toUpperCase() + target.substring(1, target.length());
    }

    /**
     * Prefix and suffix are drawn independently. Each definition is read at its part's index, so
     * prefixDef must parallel prefix and suffixDef must parallel suffix.
     */
    String generateDwarf(Resources res, Boolean male) {
        String[] prefix = res.getStringArray(R.array.dwarf_name_prefix);
        String[] prefixDef = res.getStringArray(R.array.dwarf_name_prefix_definition);
        String[] suffix;
        String[] suffixDef;
        // The Boolean is unboxed here, so a null male throws NullPointerException. The same
        // unboxing happens in every generate method that tests the flag.
        if (male) {
            suffix = res.getStringArray(R.array.dwarf_male_suffix);
            suffixDef = res.getStringArray(R.array.dwarf_male_suffix_definition);
        } else {
            suffix = res.getStringArray(R.array.dwarf_female_suffix);
            suffixDef = res.getStringArray(R.array.dwarf_female_suffix_definition);
        }
        Random rand = new Random();
        int rndPrefix = rand.nextInt(prefix.length);
        int rndSuffix = rand.nextInt(suffix.length);
        String prefixed = prefix[rndPrefix];
        String name = "<b>" + prefixed + suffix[rndSuffix] + "</b>";
        String prefixedDef = prefixDef[rndPrefix];
        String nameDef = "<br />" + "(" + prefixedDef + " | " + suffixDef[rndSuffix] + ")";
        return name + nameDef;
    }

    String generateElf(Resources res, Boolean male) {
        String[] first = res.getStringArray(R.array.elf_name_preffix);
        String[] second = res.getStringArray(R.array.elf_name_preffix_meaning);
        String[] third = res.getStringArray(R.array.elf_name_m_suffix);
        String[] fouth = res.getStringArray(R.array.elf_name_m_meaning);
        // Only the suffix and suffix-meaning arrays change with gender; prefixes and their
        // meanings are shared.
        if (!male) {
           third = res.getStringArray(R.array.elf_name_f_suffix);
           fouth = res.getStringArray(R.array.elf_name_f_meaning);
        }
        Random rand = new Random();
        String name = "";
        String meaning = "";
        // rndNum runs from 1 to 100. The four bands below are 40, 30, 20 and 10 values wide, so
        // the patterns come up 40%, 30%, 20% and 10% of the time.
        int rndNum = rand.nextInt(100) + 1;
        if (rndNum >= 1 && rndNum <= 40) {
            int a = rand.nextInt(first.length);
            int b = rand.nextInt(third.length);
            // capitalize writes back into the array element, so the meaning shown is the
            // capitalized form while the name uses the unchanged part.
            second[a] = capitalize(second[a]);
            fouth[b] = capitalize(fouth[b]);
            name = first[a] + third[b];
            meaning = second[a] + " | " + fouth[b];
        }
        // This pattern is a prefix plus two suffixes, and c may equal b, which repeats the same
        // suffix.
        if (rndNum >= 41 && rndNum <= 70) {
            int a = rand.nextInt(first.length);
            int b = rand.nextInt(third.length);
            int c = rand.nextInt(third.length);
            second[a] = capitalize(second[a]);
            fouth[b] = capitalize(fouth[b]);
            fouth[c] = capitalize(fouth[c]);
            name = first[a] + third[b] + third[c];
            meaning = second[a] + " | " + fouth[b] + " | " + fouth[c];
        }
        // This pattern is two words, each a prefix plus a suffix. Both halves are drawn
        // independently from the same arrays.
        if (rndNum >= 71 && rndNum <= 90) {
            int a = rand.nextInt(first.length);
            int b = rand.nextInt(third.length);
            int c = rand.nextInt(first.length);
            int d = rand.nextInt(third.length);
            second[a] = capitalize(second[a]);
            fouth[b] = capitalize(fouth[b]);
            second[c] = capitalize(second[c]);
            fouth[d] = capitalize(fouth[d]);
            name = first[a] + third[b] + " " + first[c] + third[d];
            meaning = second[a] + " | " + fouth[b] + " | " + second[c] + " | " + fouth[d];
        }
        // This pattern starts with a capitalized suffix, then a backtick, then a prefix whose
        // first letter is lowered, then two more suffixes.
        if (rndNum >= 91 && rndNum <= 100) {
            int a = rand.nextInt(third.length);
            int b = rand.nextInt(first.length);
            int c = rand.nextInt(third.length);
            int d = rand.nextInt(third.length);
            third[a] = capitalize(third[a]);
            first[b] = first[b].substring(0, 1).toLowerCase() + first[b].substring(1, first[b].length());
            // The meaning is read with suffix index a, so it stays paired with the leading suffix
            // third[a].
            fouth[a] = capitalize(fouth[a]);
            second[b] = capitalize(second[b]);
            fouth[c] = capitalize(fouth[c]);
            fouth[d] = capitalize(fouth[d]);
            name = third[a] + '`' + first[b] + third[c] + third[d];
            meaning = fouth[a] + " | " + second[b] + " | " + fouth[c] + " | " + fouth[d];
        }
        name = "<b>" + name + "</b>";
        return name + "<br />" + "(" + meaning + ")";
    }

    /**
     * Indices a, b and c come from nextInt(100), not from array lengths. The fragment, definition,
     * female-definition and nickname arrays therefore need at least 100 entries each, and sixth
     * needs 101 because sixth[100] is read.
     */
    String generateGnome(Resources res, Boolean male) {
        String[] first = res.getStringArray(R.array.gnome_name_fragment);
        String[] second = res.getStringArray(R.array.gnome_name_fragment_definition);
        String name = "";
        String meaning = "";
        String [] fifth = res.getStringArray(R.array.gnome_name_nickname);
        String [] sixth = res.getStringArray(R.array.gnome_name_definition_female);
        Random rand = new Random();
        // rndNum runs from 1 to 10: 4 in 10 give one fragment, 3 give two, 2 give two plus a
        // nickname, and 1 gives three. Female names end in "a" and take their meanings from sixth
        // at the fragment's index.
        int rndNum = rand.nextInt(10) + 1;
        int a = rand.nextInt(100);
        int b = rand.nextInt(100);
        int c = rand.nextInt(100);
        if (rndNum >= 1 && rndNum <= 4) {
            if (male) {
                // A single male fragment gets "el" appended, and its meaning comes from second at
                // the same index.
                name = first[a] + "el";
                meaning = second[a];
            } else {
                name = first[a] + "a";
                meaning = sixth[a];
            }
        }
        if (rndNum >= 5 && rndNum <= 7) {
            if (male) {
                name = first[a] + first[b].toLowerCase();
                meaning = second[a] + " | " + second[b];
            } else {
                name = first[a] + first[b].toLowerCase() + "a";
                meaning = sixth[a] + " | " + sixth[b];
            }
        }
        if (rndNum >= 8 && rndNum <= 9) {
            String surname = null;
            if (male) {
                name = first[a] + first[b].toLowerCase() + " " + fifth[c];
                meaning = second[a] + " | " + second[b] + " | " + fifth[c];
            } else {
                // For female names, c equal to 57 or 58 takes the surname from sixth[100] instead
                // of fifth[c]. The surname is shown unchanged as the last meaning.
                if (c >= 57 && c <= 58) {
                    surname = sixth[100];
                } else {
                    surname = fifth[c];
                }
                name = first[a] + first[b].toLowerCase() + "a" + " " + surname;
                meaning = sixth[a] + " | " + sixth[b] + " | " + surname;
            }
        }
        if (rndNum == 10) {
            if (male) {
                name = first[a] + first[b].toLowerCase() + first[c].toLowerCase();
                meaning = second[a] + " | " + second[b] + " | " + second[c];
            } else {
                name = first[a] + first[b].toLowerCase() + first[c].toLowerCase() + "a";
                meaning = sixth[a] + " | " + sixth[b] + " | " + sixth[c];
            }
        }
        name = "<b>" + name + "</b>";
        return name + "<br />" + "(" + meaning + ")";
    }

    /**
     * Combines a birth name, a clan honorific pair and a nickname into three labeled lines. The
     * male flag does not change the result.
     */
    String generateGoliath(Resources res, Boolean male) {
        String birthname = "";
        String[] first = res.getStringArray(R.array.goliath_syllables);
        String[] second = res.getStringArray(R.array.goliath_syllables_alt);
        String[] third = res.getStringArray(R.array.goliath_honorific_11);
        String[] fouth = res.getStringArray(R.array.goliath_honorific_12);
        Random rand = new Random();
        // nextInt(3) gives 0–2, so the birth name has 2–4 syllables. Likewise nextInt(4) + 4 gives
        // a nickname of 4–7 syllables.
        int namelenght = (rand.nextInt(3) + 1) + 1;
        int altnamelenght = (rand.nextInt(4) + 1) + 3;
        String[] vowel = {"a", "e", "i", "o", "u", "y"};
        for (int i = 0; i < namelenght; i++) {
            String part = first[rand.nextInt(first.length)];
            if (i == 0) {
                birthname += capitalize(part);
            } else {
                birthname += part;
            }
            // After the last syllable, "ne" is appended unless the name ends in one of the
            // lowercase vowel letters; for example "Gar" + "rak" becomes "Garrakne". The check is
            // case-sensitive.
            if (i == (namelenght - 1)) {
                String last = birthname.substring(birthname.length() - 1, birthname.length());
                if (!Arrays.asList(vowel).contains(last)) {
                    birthname += "ne";
                }
            }
        }

        String nickname = "";
        for (int i = 0; i < altnamelenght; i++) {
            String part = second[rand.nextInt(second.length)];
            if (i == 0) {
                nickname += capitalize(part);
            } else {
                nickname += part;
            }
        }
        // c runs from 1 to 100 in five bands of 20. Each honorific pair from 11/12 through 51/52
        // is therefore chosen 20% of the time.
        int c = rand.nextInt(100) + 1;
        if (c >= 1 && c <= 20) {
            third = res.getStringArray(R.array.goliath_honorific_11);
            fouth = res.getStringArray(R.array.goliath_honorific_12);
        }
        if (c >= 21 && c <= 40) {
            third = res.getStringArray(R.array.goliath_honorific_21);
            fouth = res.getStringArray(R.array.goliath_honorific_22);
        }
        if (c >= 41 && c <= 60) {
            third = res.getStringArray(R.array.goliath_honorific_31);
            fouth = res.getStringArray(R.array.goliath_honorific_32);
        }
        if (c >= 61 && c <= 80) {
            third = res.getStringArray(R.array.goliath_honorific_41);
            fouth = res.getStringArray(R.array.goliath_honorific_42);
        }
        if (c >= 81 && c <= 100) {
            third = res.getStringArray(R.array.goliath_honorific_51);
            fouth = res.getStringArray(R.array.goliath_honorific_52);
        }
        // The two honorific halves are drawn independently, so the arrays of a pair may differ in
        // length.
        int d = rand.nextInt(third.length);
        int f = rand.nextInt(fouth.length);
        String birthnameLabel = res.getString(R.string.birth_name);
        String clanLabel = res.getString(R.string.clan);
        String honorific = third[d] + " + " + fouth[f];
        String nicknameLabel = res.getString(R.string.nickname);
        String birthnameLine = birthnameLabel + " " + "<b>" + birthname + "</b>";
        String clanLine = clanLabel + " " + honorific;
        String nicknameLine = nicknameLabel + " " + "<b>" + nickname + "</b>";
        return birthnameLine + "<br />" + clanLine + "<br />" + nicknameLine;
    }

    /**
     * Only the meaning array depends on gender; names are always taken from the shared sample
     * list.
     */
    String generateHalfling(Resources res, Boolean male) {
        String[] first = res.getStringArray(R.array.halfling_name_sample);
        String[] second = res.getStringArray(R.array.halfling_name_sample_meaning_male);
        if (!male) {
            second = res.getStringArray(R.array.halfling_name_sample_meaning_female);
        }
        String[] fourth = res.getStringArray(R.array.halfling_name_earned);
        String name = "";
        String meaning = "";
        Random rand = new Random();
        // rndVar runs from 1 to 20. The bands 3, 6, 4, 5 and 2 values wide give 15%, 30%, 20%, 25%
        // and 10% for the five patterns.
        int rndVar = rand.nextInt(20) + 1;
        if (rndVar >= 1 && rndVar <= 3) {
            int a = rand.nextInt(first.length);
            name = first[a];
            meaning = second[a];
        }
        if (rndVar >= 4 && rndVar <= 9) {
            int a = rand.nextInt(first.length);
            int b = rand.nextInt(first.length);
            name = first[a] + first[b].toLowerCase();
            meaning = second[a] + " | " + second[b];
        }
        if (rndVar >= 10 && rndVar <= 13) {
            int a = rand.nextInt(first.length);
            int b = rand.nextInt(first.length);
            int c = rand.nextInt(first.length);
            // The first word is a single sample, and the second is a compound of two samples with
            // the second one lowered.
            name = first[a] + " " + first[b] + first[c].toLowerCase();
            meaning = second[a] + " | " + second[b] + " | " + second[c];
        }
        if (rndVar >= 14 && rndVar <= 18) {
            int a = rand.nextInt(first.length);
            int b = rand.nextInt(first.length);
            int c = rand.nextInt(first.length);
            int d = rand.nextInt(first.length);
            name = first[a] + first[b].toLowerCase() + " " + first[c] + first[d].toLowerCase();
            meaning = second[a] + " | " + second[b] + " | " + second[c] + " | " + second[d];
        }
        if (rndVar >= 19 && rndVar <= 20) {
            int a = rand.nextInt(first.length);
            int b = rand.nextInt(first.length);
            int c = rand.nextInt(fourth.length);
            int d = rand.nextInt(fourth.length);
            // The surname is built from two earned names, and these names stand in the meaning
            // line themselves because they have no parallel meaning array.
            name = first[a] + first[b].toLowerCase() + " " + fourth[c] + fourth[d].toLowerCase();
            meaning = second[a] + " | " + second[b] + " | " + fourth[c] + " | " + fourth[d];
        }
        name = "<b>" + name + "</b>";
        return name + "<br />" + "(" + meaning + ")";
    }

    /**
     * A gendered given name plus a shared second name, with no meaning line.
     */
    String generateHuman(Resources res, Boolean male) {
        String[] first = res.getStringArray(R.array.human_name_male);
        if (!male) {
            first = res.getStringArray(R.array.human_name_female);
        }
        String[] second = res.getStringArray(R.array.human_name_second);
        Random rand = new Random();
        String name = first[rand.nextInt(first.length)] + " " + second[rand.nextInt(second.length)];
        return "<b>" + name + "</b>";
    }

    /**
     * Name is prefix + vowel + suffix. The female branch replaces all three arrays, so the parts
     * never mix genders.
     */
    String generateOrc(Resources res, Boolean male) {
        String[] first;
        String[] second;
        String[] third;
        first = res.getStringArray(R.array.orc_name_male_prefix);
        second = res.getStringArray(R.array.orc_name_male_vowel);
        third = res.getStringArray(R.array.orc_name_male_suffix);
        if (!male) {
            first = res.getStringArray(R.array.orc_name_female_prefix);
            second = res.getStringArray(R.array.orc_name_female_vowel);
            third = res.getStringArray(R.array.orc_name_female_suffix);
        }
        Random rand = new Random();
        int a = rand.nextInt(first.length);
        int b = rand.nextInt(second.length);
        int c = rand.nextInt(third.length);
        String name = first[a] + second[b] + third[c];
        return "<b>" + name + "</b>";
    }

    /**
     * nextInt(2) gives an even chance of an elf or a human name, in that method's own format.
     */
    String generateElfOrHuman (Resources res, Boolean male){
        Random rand = new Random();
        int a = rand.nextInt(2);
        String name;
        if (a == 0) {
            name = generateElf(res,male);
        } else {
            name = generateHuman(res,male);
        }
        return name;
    }

    /**
     * nextInt(2) gives an even chance of an orc or a human name.
     */
    String generateOrcOrHuman (Resources res, Boolean male) {
        Random rand = new Random();
        int a = rand.nextInt(2);
        String name;
        if (a == 0) {
            name = generateOrc(res,male);
        } else {
            name = generateHuman(res,male);
        }
        return name;
    }

    String generateTiefling (Resources res, Boolean male){
        String[] first;
        String[] second;
        first = res.getStringArray(R.array.tiefling_name_male_prefix);
        second = res.getStringArray(R.array.tiefling_name_male_suffix);
        if (!male) {
            first = res.getStringArray(R.array.tiefling_name_female_prefix);
            second = res.getStringArray(R.array.tiefling_name_female_suffix);
        }
        Random rand = new Random();
        int a = rand.nextInt(first.length);
        int b = rand.nextInt(second.length);
        String name = first[a] + second[b];
        return "<b>" + name + "</b>";
    }

    /**
     * The meaning indices d and e are drawn apart from the name indices, so the meaning is not
     * tied to the picked parts. The meaning arrays are shared by both genders.
     */
    String generateGoblin (Resources res, Boolean male) {
        String[] first = res.getStringArray(R.array.goblin_name_male_prefix);
        String[] second = res.getStringArray(R.array.goblin_name_male_suffix_1);
        String[] third = res.getStringArray(R.array.goblin_name_male_suffix_2);
        if (!male) {
            first = res.getStringArray(R.array.goblin_name_female_prefix);
            second = res.getStringArray(R.array.goblin_name_female_suffix_1);
            third = res.getStringArray(R.array.goblin_name_female_suffix_2);
        }
        String[] fourth = res.getStringArray(R.array.goblin_name_meaning_1);
        String[] fifth= res.getStringArray(R.array.goblin_name_meaning_2);
        Random rand = new Random();
        int a = rand.nextInt(first.length);
        int b = rand.nextInt(second.length);
        int c = rand.nextInt(third.length);
        int d = rand.nextInt(fourth.length);
        int e = rand.nextInt(fifth.length);
        String name = first[a] + second[b] + third[c];
        String meaning = fourth[d] + " | " + capitalize(fifth[e]);
        name = "<b>" + name + "</b>";
        return name + "<br />" + "(" + meaning + ")";
    }

    /**
     * The prefix meaning is read at the prefix index. The suffix meaning uses index b from either
     * gender's suffix list, so fourth must be at least as long as both suffix arrays.
     */
    String generateDarkElf (Resources res , Boolean male) {
        String[] first = res.getStringArray(R.array.dark_elf_name_prefix);
        String[] second = res.getStringArray(R.array.dark_elf_male_name_suffix);
        if (!male) {
            second = res.getStringArray(R.array.dark_elf_female_name_suffix);
        }
        String[] third = res.getStringArray(R.array.dark_elf_name_prefix_meaning);
        String[] fourth =  res.getStringArray(R.array.dark_elf_male_female_name_suffix_meaning);
        Random rand = new Random();
        int a = rand.nextInt(first.length);
        int b = rand.nextInt(second.length);
        String name = capitalize(first[a]) + second[b];
        String meaning = capitalize(third[a]) + " | " +  capitalize(fourth[b]);
        name = "<b>" + name + "</b>";
        return name + "<br />" + "(" + meaning + ")";
    }

    /**
     * Both syllables come from the same list, so b may repeat a. Their meanings are read at the
     * same indices from the parallel array.
     */
    String generateDragonborn (Resources res , Boolean male) {
        String[] first = res.getStringArray(R.array.dragonborn_name);
        String[] second = res.getStringArray(R.array.dragonborn_name_meaning);
        Random rand = new Random();
        int a = rand.nextInt(first.length);
        int b = rand.nextInt(first.length);
        String name = capitalize(first[a]) + first[b];
        // c == 0 happens with chance 1 in 5 and appends "ux", which adds nothing to the meaning
        // line.
        int c = rand.nextInt(5);
        if (c == 0) {
            name += "ux";
        }
        String meaning = capitalize(second[a]) + " | " +  capitalize(second[b]);
        name = "<b>" + name + "</b>";
        return name + "<br />" + "(" + meaning + ")";
    }
}
