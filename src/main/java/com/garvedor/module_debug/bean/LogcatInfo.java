/*
 * Turns one line of logcat threadtime output into a record of time, process id, thread id, level
 * letter, tag and message. create is the only way to build one and gives null for any line that
 * does not match. Continuation text is joined onto the message with addLog.
 */
package com.garvedor.module_debug.bean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One line of `logcat -v threadtime` output:
 * {@code MM-DD HH:MM:SS.mmm  PID  TID L TAG: message}.
 * Lines that continue an earlier entry (same time, tag and level) are joined with addLog.
 */
public class LogcatInfo {

    /**
     * Six groups in order: time, pid, tid, level letter, tag, message. The tag group is lazy and
     * ends at the first colon, with spaces before it dropped and one space after it skipped: "D
     * MyTag  : a: b" gives tag "MyTag" and message "a: b".
     */
    private static final Pattern LINE = Pattern.compile(
            "^(\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3})\\s+(\\d+)\\s+(\\d+)\\s+([VDIWEFA])\\s+(.*?)\\s*:\\s?(.*)$");

    private String time;
    private String pid;
    private String tid;
    private String level;
    private String tag;
    private String log;

    /**
     * Parses one logcat line; returns null for lines that are not in the threadtime format
     * (buffer headers such as "--------- beginning of main").
     */
    public static LogcatInfo create(String line) {
        if (line == null) {
            return null;
        }
        // matches() needs the whole line to fit, so a line with extra text in front is rejected,
        // not partly parsed.
        Matcher m = LINE.matcher(line);
        if (!m.matches()) {
            return null;
        }
        LogcatInfo info = new LogcatInfo();
        info.time = m.group(1);
        info.pid = m.group(2);
        info.tid = m.group(3);
        info.level = m.group(4);
        info.tag = m.group(5);
        info.log = m.group(6);
        return info;
    }

    public String getTime() {
        return time;
    }

    public String getPid() {
        return pid;
    }

    public String getTid() {
        return tid;
    }

    /** One letter: V, D, I, W, E, F or A. */
    public String getLevel() {
        return level;
    }

    public String getTag() {
        return tag;
    }

    public String getLog() {
        return log;
    }

    /** Appends a continuation line of the same entry. */
    public void addLog(String text) {
        // A missing or empty message is replaced rather than joined, so no blank first line
        // appears; otherwise "a" plus "b" gives "a\nb".
        log = (log == null || log.isEmpty()) ? text : log + "\n" + text;
    }

    @Override
    public String toString() {
        return time + "  " + tag + "\n" + log;
    }
}
