/*
 * Checks both DateUtils.getDate forms: the calendar form clears the given calendar and takes a
 * zero-based month, so 1 is the second month, and the five-argument form takes the month third and
 * the day fifth and gives midnight GMT under any default zone.
 */
package com.intellij.account.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.Instant;
import java.util.Calendar;
import java.util.TimeZone;
import org.junit.jupiter.api.Test;

class DateUtilsTest {
  @Test
  void calendarFormClearsTheCalendarAndTakesAZeroBasedMonth() {
    // The hour set to 17 must not survive, because the expected instant is at midnight.
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
    calendar.set(Calendar.HOUR_OF_DAY, 17);
    assertEquals(Instant.parse("2024-02-29T00:00:00Z"), DateUtils.getDate(2024, 1, 29, calendar).toInstant());
  }

  @Test
  void fiveArgumentFormWorksInGmtWithMonthThirdAndDayFifth() {
    TimeZone old = TimeZone.getDefault();
    TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
    try {
      assertEquals(Instant.parse("2024-02-29T00:00:00Z"), DateUtils.getDate(2024, 7L, 1, (byte) 5, 29).toInstant());
    } finally {
      TimeZone.setDefault(old);
    }
  }
}
