/*
 * Formats epoch milliseconds for display and compares timestamps, both in the system time zone,
 * and extracts a clock time from text.
 */
package com.gartevia.invis.ext

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date

fun Long.toHumanTime(): String {
    val date = LocalDateTime.ofInstant(Date(this).toInstant(), ZoneId.systemDefault())
    val now = LocalDateTime.now()
    // A time from today shows only HH:mm, such as 09:05; earlier this year adds MM-dd, and other
    // years also add yyyy.
    return if (date.toLocalDate() == now.toLocalDate()) {
        date.format(
            DateTimeFormatter.ofPattern("HH:mm"))
    } else {
        if (date.year == now.year) {
            date.format(
                DateTimeFormatter.ofPattern("MM-dd HH:mm"))
        } else {
            date.format(
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
        }
    }
}


fun Long.inSameMinute(other: Long): Boolean {
    val date = LocalDateTime.ofInstant(Date(this).toInstant(), ZoneId.systemDefault())
    val otherDate = LocalDateTime.ofInstant(Date(other).toInstant(), ZoneId.systemDefault())
    // All five fields must match, so 10:05:59 and 10:06:00 count as different minutes though they
    // are one second apart.
    return (date.year == otherDate.year).and(date.month == otherDate.month)
        .and(date.dayOfMonth == otherDate.dayOfMonth)
        .and(date.hour == otherDate.hour)
        .and(date.minute == otherDate.minute)
}

fun String.extractTime(): String {
    // Finds the first h:m:s or h:m in parentheses, so text containing (9:30) returns 9:30; no
    // match returns an empty string.
    val regex = """\((\d{1,2}:\d{1,2}:\d{1,2}|\d{1,2}:\d{1,2})\)""".toRegex()

    return regex.find(this)?.value?.trim('(', ')') ?: ""
}
