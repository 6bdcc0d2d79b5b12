/*
 * Builds Dates from calendar fields. The four-argument helper clears the given Calendar, sets
 * year, month and day of month, and returns its time. The public five-argument overload creates a
 * US-locale Calendar in timeZoneId before delegating. timeZoneId is decrypted once in the static
 * block with DES/CBC/PKCS5Padding and a zero IV, using a key derived from seed.
 */
package com.intellij.account.util;

import com.intellij.ide.account.core.KeyDerivation;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DateUtils {
   private static final long seed = KeyDerivation.create(-7820115469156745573L, 970227138637986514L, null).derive(75387414760588L);
   private static final String timeZoneId;

   public static Date getDate(int year, long month, int day, byte hours, int min) {
      // key material is combined but not used further
      long month1 = (month << 8 | ((long)hours << 56 >>> 56)) ^ seed;
      // The helper receives day in its month slot and min in its day-of-month slot, while month
      // and hours reach only month1.
      Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId), Locale.US);
      return getDate(year, day, min, cal);
   }

   public static Date getDate(int year, int month, int dayOfMonth, Calendar calendar) {
      // clear() resets every field, including time of day, so the result is midnight in the
      // calendar's zone. Month is zero-based as in Calendar, and out-of-range values roll over
      // under the default lenient mode.
      calendar.clear();
      calendar.set(year, month, dayOfMonth);
      return calendar.getTime();
   }

   static {
      // Key bytes are taken from this 64-bit value most significant first, as in CipherStrings.
      long key = seed ^ 0x3d71d2eeaad9L;

      try {
         Cipher cipher = null;
         cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
         SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
         byte[] e = new byte[8];
         e[0] = (byte)((int)(key >>> 56));

         for(int iv = 1; iv < 8; ++iv) {
            e[iv] = (byte)((int)(key << iv * 8 >>> 56));
         }

         IvParameterSpec ivSpec = new IvParameterSpec(new byte[8]);
         DESKeySpec keySpec = new DESKeySpec(e);
         SecretKey key1 = factory.generateSecret(keySpec);
         cipher.init(2, key1, ivSpec);
         timeZoneId = bytesToString(cipher.doFinal("".getBytes("ISO-8859-1"))).intern();

      } catch (Throwable t) {
         throw rethrow(t);

      }
   }

   /**
    * Decodes bytes the same way as CipherStrings: one, two or three bytes per char, depending on
    * the lead byte.
    */
   private static String bytesToString(byte[] byteArray) {
      char[] chArray = new char[byteArray.length];
      int i = 0;
      int j = 0;

      while(i < byteArray.length) {
         int c1;
         char c2;
         char c3;
         char c4;
         if(((c1 = 255 & byteArray[i]) < 192)) {
            chArray[j++] = (char)c1;
         } else if(c1 < 224) {
            c2 = (char)((char)(c1 & 31) << 6);
            ++i;
            c3 = (char)(c2 | (char)(byteArray[i] & 63));
            chArray[j++] = c3;
         } else if(i < byteArray.length - 2) {
            c2 = (char)((char)(c1 & 15) << 12);
            ++i;
            c3 = (char)(c2 | (char)(byteArray[i] & 63) << 6);
            ++i;
            c4 = (char)(c3 | (char)(byteArray[i] & 63));
            chArray[j++] = c4;
         }

         ++i;
      }

      return new String(chArray, 0, j);
   }

   /**
    * Lets the static block surface a checked failure unchanged while still writing throw
    * rethrow(t).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
