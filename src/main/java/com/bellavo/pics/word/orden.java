/*
 * Orders words alphabetically, ignoring case, for rellena's sorted sections.
 */
package com.bellavo.pics.word;

import java.util.Comparator;

public class orden implements  Comparator<String> {
        public int compare(final String word1, final String word2) {

                return word1.compareToIgnoreCase(word2);
        }
}
