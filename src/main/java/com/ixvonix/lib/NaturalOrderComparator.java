/*
 * Compares the string forms of two objects so that digit runs order by numeric size, with spaces
 * and leading zeros skipped; for example, "file2" sorts before "file10". Each outer pass lines up
 * one character from each side. When both are digits, the rest of each digit run is compared in
 * full. Equal runs are then stepped through one character at a time. When both strings end
 * together, zeros skipped just before the end break the tie.
 */
package com.ixvonix.lib;

import java.util.Comparator;

public class NaturalOrderComparator implements Comparator<Object> {
   /**
    * Past the end it returns NUL, which is neither a space nor a digit, so every loop that reads
    * characters stops on it. index must not be negative.
    */
   public static char charAtOrNul(String text, int index) {
      char result;
      if (index >= text.length()) {
         result = 0;
      } else {
         result = text.charAt(index);
      }

      return result;
   }

   public int compare(Object first, Object second) {
      // Either argument being null throws NullPointerException here.
      String firstText = first.toString();
      String secondText = second.toString();
      int firstIndex = 0;
      int secondIndex = 0;

      while (true) {
         char firstChar = charAtOrNul(firstText, firstIndex);
         char secondChar = charAtOrNul(secondText, secondIndex);

         // skip spaces and zeros, counting the zeros directly in front of the next character
         int firstZeros = 0;
         while (Character.isSpaceChar(firstChar) || firstChar == '0') {
            if (firstChar == '0') {
               ++firstZeros;
            } else {
               firstZeros = 0;
            }

            ++firstIndex;
            firstChar = charAtOrNul(firstText, firstIndex);
         }

         int secondZeros = 0;
         while (Character.isSpaceChar(secondChar) || secondChar == '0') {
            if (secondChar == '0') {
               ++secondZeros;
            } else {
               secondZeros = 0;
            }

            ++secondIndex;
            secondChar = charAtOrNul(secondText, secondIndex);
         }

         if (Character.isDigit(firstChar) && Character.isDigit(secondChar)) {
            // the longer digit run wins; on equal length the first differing digit decides
            String firstDigits = firstText.substring(firstIndex);
            String secondDigits = secondText.substring(secondIndex);
            int firstDigitIndex = 0;
            int secondDigitIndex = 0;
            int bias = 0;

            while (true) {
               char firstDigit = charAtOrNul(firstDigits, firstDigitIndex);
               char secondDigit = charAtOrNul(secondDigits, secondDigitIndex);
               if (!Character.isDigit(firstDigit) && !Character.isDigit(secondDigit)) {
                  break;
               }

               // A run ending first overrides any bias from earlier digits: for "2" against "10",
               // 2 > 1 first sets bias 1, then the first run ends and bias becomes -1, so 2 < 10.
               if (!Character.isDigit(firstDigit)) {
                  bias = -1;
                  break;
               }

               if (!Character.isDigit(secondDigit)) {
                  bias = 1;
                  break;
               }

               if (firstDigit < secondDigit) {
                  if (bias == 0) {
                     bias = -1;
                  }
               } else if (firstDigit > secondDigit) {
                  if (bias == 0) {
                     bias = 1;
                  }
               } else if (firstDigit == 0 && secondDigit == 0) {
                  break;
               }

               ++firstDigitIndex;
               ++secondDigitIndex;
            }

            // Runs that are equal digit for digit fall through, and the outer loop goes on to the
            // next character.
            if (bias != 0) {
               return bias;
            }
         }

         if (firstChar == 0 && secondChar == 0) {
            // The zero counts are reset on each pass, so only zeros skipped in this last pass
            // count: "a0" comes after "a", while "a01" and "a1" compare equal.
            return firstZeros - secondZeros;
         }

         if (firstChar < secondChar) {
            return -1;
         }

         if (firstChar > secondChar) {
            return 1;
         }

         ++firstIndex;
         ++secondIndex;
      }
   }
}
