/*
 * Resolves encoded string constants by an integer key. getString picks a per-key index and a
 * 64-bit DES key, and decode decrypts the matching entry of keys with DES/CBC/PKCS5Padding and a
 * zero IV, then caches the text in decodedCache by slot. The static block fills keys at class
 * load, so it must succeed before any lookup. Each thread keeps its own Cipher, SecretKeyFactory
 * and IV in threadCiphers, keyed by thread id. Decrypted bytes become chars through a hand-written
 * one-to-three-byte decoder.
 */
package com.intellij.account.util;

import com.intellij.ide.account.core.KeyDerivation;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class CipherStrings {
   /**
    * Class-wide value that is XORed with each caller's mask and with the static block's constant
    * to form DES key material.
    */
   private static final long seed = KeyDerivation.create(1092071695903967143L, -2434321771341972552L, null).derive(237665564876250L);
   private static final String[] keys;
   private static final String[] decodedCache;
   private static final Map threadCiphers = new HashMap<>(13);

   /**
    * The mask is XORed with seed, and the result is XORed with a per-key constant to form the key
    * passed to decode. Unlisted keys throw an IllegalArgumentException whose message ends with the
    * key.
    */
   public static String getString(long mask, int key) {
      long idx = seed ^ mask;

      try {
         switch(key) {
            case 1:
               return decode(3170, 0x18360ed17a2b3a0aL ^ idx);
            case 4:
               return decode(18046, 0x7a470459c7f87017L ^ idx);
            case 5:
               return decode(11282, 0x4ee305b083b1a78L ^ idx);
            case 6:
               return decode(11403, 0x2849f915feac9ae0L ^ idx);
            case 7:
               return decode(11376, 0x1f65096fd9b9a1cL ^ idx);
            case 8:
               return decode(29328, 0x2be6ee1897f1c4fdL ^ idx);
            case 9:
               return decode(11764, 0x5ac3f1f392701b9aL ^ idx);
            case 10:
               return decode(23485, 0xc7394c88fd46dd2L ^ idx);
            case 11:
               return decode(12753, 0x65a1f4fb252807b1L ^ idx);
            default:
               throw new IllegalArgumentException(decode(23724, 0x3cffc1efb5ffeacdL ^ idx) + key);
         }
      } catch (IllegalArgumentException ex) {
         throw unwrap(ex);
      }
   }

   private static IllegalArgumentException unwrap(IllegalArgumentException ex) {
      return ex;
   }

   /**
    * Lead bytes below 192 map straight to a char. Leads from 192 to 223 take 5 bits plus 6 bits
    * from the next byte, and higher leads take 4 bits plus 6 bits from each of the next two bytes.
    * For example, 0xC3 0xA9 gives (3 << 6) | 0x29 = 0xE9.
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

      // Only the first j chars are used, since each multi-byte sequence yields one char.
      return new String(chArray, 0, j);
   }

   /**
    * The slot is index XOR the low 15 bits of key XOR 14460. A slot that is already cached returns
    * without touching the cipher.
    */
   private static String decode(int index, long key) {
      try {
         int e = index ^ (int)(key & 32767L) ^ 14460;
         String cipher = decodedCache[e];
         if(cipher == null) {
            Object[] iv = null;

            try {
               // Each thread id gets its own cipher triple, created on first use, so Cipher
               // instances are not shared between threads.
               long encrypted = Thread.currentThread().getId();
               Object[] key1 = (Object[])threadCiphers.get(Long.valueOf(encrypted));
               if(key1 == null) {
                  key1 = new Object[]{Cipher.getInstance("DES/CBC/PKCS5Padding"), SecretKeyFactory.getInstance("DES"), new IvParameterSpec(new byte[8])};
                  threadCiphers.put(Long.valueOf(encrypted), key1);
               }

               iv = key1;
            } catch (Exception ex) {
               throw new RuntimeException("com/intellij/j/I/N", ex);
            }

            // Key bytes are taken most significant first, so 0x0102030405060708 gives bytes 01
            // through 08.
            byte[] keyBytes = new byte[8];
            keyBytes[0] = (byte)((int)(key >>> 56));

            for(int i = 1; i < 8; ++i) {
               keyBytes[i] = (byte)((int)(key << i * 8 >>> 56));
            }

            DESKeySpec keySpec = new DESKeySpec(keyBytes);
            SecretKey secretKey = ((SecretKeyFactory)iv[1]).generateSecret(keySpec);
            ((Cipher)iv[0]).init(2, secretKey, (IvParameterSpec)iv[2]);
            // ISO-8859-1 maps each char from 0 to 255 to one byte, so the stored string yields the
            // raw ciphertext.
            byte[] encrypted1 = keys[e].getBytes("ISO-8859-1");
            cipher = bytesToString(((Cipher)iv[0]).doFinal(encrypted1));
            decodedCache[e] = cipher;
         }

         return cipher;
      } catch (Throwable t) {
         throw rethrow(t);

      }

   }

   /**
    * Throws any Throwable, checked or not, without declaring it, because the cast to T is erased.
    * The RuntimeException return type lets callers write throw rethrow(t).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      // The static block derives its own DES key from seed and a fixed constant, then decrypts the
      // packed parts into keys.
      long key = seed ^ 0x41c801ddbe9eL;

      try {
         Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
         SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
         byte[] keyBytes = new byte[8];
         keyBytes[0] = (byte)((int)(key >>> 56));

         for(int i = 1; i < 8; ++i) {
            keyBytes[i] = (byte)((int)(key << i * 8 >>> 56));
         }

         cipher.init(2, factory.generateSecret(new DESKeySpec(keyBytes)), new IvParameterSpec(new byte[8]));
         String[] decoded = new String[10];
         int count = 0;

         // each packed chunk holds encrypted parts, every part after the first prefixed by its length
         String chunk = "";
         int length = "".length();
         // The first part is 16 bytes long. After each part, the char at pos gives the next part's
         // length, and the pre-increment skips that length char.
         char partLength = '\u0010';
         int pos = -1;

         while(true) {
            ++pos;
            String part = bytesToString(cipher.doFinal(chunk.substring(pos, pos + partLength).getBytes("ISO-8859-1"))).intern();
            decoded[count++] = part;
            if((pos += partLength) >= length) {
               break;
            }

            partLength = chunk.charAt(pos);
         }

         String chunk2 = "";
         int length2 = "".length();
         char partLength2 = '\u0010';
         int pos2 = -1;

         while(true) {
            ++pos2;
            String part = bytesToString(cipher.doFinal(chunk2.substring(pos2, pos2 + partLength2).getBytes("ISO-8859-1"))).intern();
            decoded[count++] = part;
            if((pos2 += partLength2) >= length2) {
               break;
            }

            partLength2 = chunk2.charAt(pos2);
         }

         // keys and decodedCache both have 10 slots, so every slot computed in decode must fall in
         // 0 to 9.
         keys = decoded;
         decodedCache = new String[10];
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }
}
