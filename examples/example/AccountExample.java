/*
 * Prints, as instants, the dates that DateUtils.getDate returns for two sets of arguments; the
 * first set passes a calendar fixed to GMT.
 */
package example;

import java.util.Calendar;
import java.util.TimeZone;

import com.intellij.account.util.DateUtils;

/**
 * Prints the dates that DateUtils gives for two inputs.
 */
public class AccountExample {
  public static void main(String[] args) {
    // The zone is fixed to GMT, so the calendar passed in does not depend on the machine's default
    // time zone.
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
    System.out.println("getDate(2024, 1, 29, calendar): " + DateUtils.getDate(2024, 1, 29, calendar).toInstant());
    System.out.println("getDate(2025, 0L, 11, (byte) 0, 31): " + DateUtils.getDate(2025, 0L, 11, (byte) 0, 31).toInstant());
  }
}
