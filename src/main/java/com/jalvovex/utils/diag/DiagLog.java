/*
 * Keeps a per-day diagnostic log on disk and provides helpers to read, list and zip it. init
 * builds one shared instance. Its constructor picks the directory, starts a single "diag-log"
 * HandlerThread and queues a cleanup pass. Every static API reads the volatile instance and does
 * nothing before init. i and e capture the time on the caller's thread, then post formatting and
 * appendToFile to that thread, so entries are written in submission order. crashSync formats and
 * appends on the caller's thread instead. flush lets readers such as zip wait for queued writes
 * first.
 */
package com.jalvovex.utils.diag;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 本地诊断日志：把运行时关键诊断事件落盘到独立文件（按【天】命名，跨重启不覆盖）。
 *
 * <ul>
 *   <li>路径：{@code ExternalFilesDir/diaglog/YYYY-MM-DD.log}，外部目录不可用时改用 {@code FilesDir/diaglog}。</li>
 *   <li>粒度：一天一个文件，进程重启续写不覆盖；超过 7 天的文件自动删除，单文件超过 30MB 时裁掉较早内容，
 *       目录总量超过 90MB 时从最老文件开始删除。</li>
 *   <li>写入：{@link #i} / {@link #e} 只把写盘任务 post 到单线程 HandlerThread，不阻塞调用线程。</li>
 *   <li>切天：写入每条消息时按当前日期现算文件名，跨天即写入新一天文件。</li>
 *   <li>崩溃：{@link #crashSync(String, String, Throwable)} 在调用线程同步落盘。</li>
 * </ul>
 */
public final class DiagLog {

    /** 单文件上限：超过后裁剪，只保留最后约 18MB。 */
    static final int MAX_FILE_BYTES = 30 * 1024 * 1024;

    /** 保留天数（按日期文件最后修改时间判定）。 */
    static final int RETENTION_DAYS = 7;

    /** 总目录上限：超过时从最老文件开始删除。 */
    static final long DIR_MAX_BYTES = 90L * 1024 * 1024;

    /**
     * The one encoding used for every write, and for decoding in tail.
     */
    public static final Charset charset = Charset.forName("UTF-8");

    /**
     * Published through double-checked locking in init. volatile makes the fully built object
     * visible to other threads. Readers copy it to a local once, so a single call works with a
     * single value.
     */
    public static volatile DiagLog instance;

    public final File logDir;
    /**
     * Bound to the diag-log thread's Looper. Asynchronous writes, the startup cleanup and flush's
     * marker all run on it one at a time, in post order.
     */
    public final Handler handler;
    /** 时间戳：HH:mm:ss.SSS，每条日志内部用。 */
    public final SimpleDateFormat timeFormat =
            new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);
    /** 日期：yyyy-MM-dd，既是文件名，也是切天判定依据。 */
    public final SimpleDateFormat dayFormat =
            new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public DiagLog(Context context) {
        // getExternalFilesDir(null) returns null when external storage is unavailable; the
        // app-private files directory is the fallback.
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        logDir = new File(base, "diaglog");
        // If mkdirs fails, later writes throw inside appendToFile and are swallowed there, so
        // logging quietly does nothing.
        if (!logDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            logDir.mkdirs();
        }
        HandlerThread ht = new HandlerThread("diag-log");
        ht.start();
        handler = new Handler(ht.getLooper());
        // Cleanup runs on the writer thread, so it finishes before any entry posted after
        // construction is written.
        handler.post(this::cleanOldLogs);
    }

    /* ********************************************************** */
    /*  对外 API                                                */
    /* ********************************************************** */

    /** 初始化（幂等）。 */
    public static void init(Context context) {
        // The outer check skips the lock once an instance exists. The inner check under the class
        // lock stops two racing first calls from each building an instance with its own thread.
        if (instance == null) {
            synchronized (DiagLog.class) {
                if (instance == null) {
                    // The application context means the shared instance never keeps a caller's
                    // Activity reachable.
                    instance = new DiagLog(context.getApplicationContext());
                }
            }
        }
    }

    /** 日志目录，用于导出。 */
    public static File getLogDir() {
        DiagLog i = instance;
        return i == null ? null : i.logDir;
    }

    /** 设备信息摘要：厂商、型号与系统版本。 */
    public static String deviceInfo() {
        return "device=" + Build.MANUFACTURER + " " + Build.MODEL + " | android=" + Build.VERSION.RELEASE + "("
                + Build.VERSION.SDK_INT + ")";
    }

    /** I 级别日志：异步写入当天文件。 */
    public static void i(String tag, String msg) {
        logEntry("I", tag, msg, null);
    }

    /** E 级别日志：异步写入当天文件。 */
    public static void e(String tag, String msg) {
        e(tag, msg, null);
    }

    /**
     * Same as the other e overloads, but a non-null t adds its full stack trace after the message
     * line.
     */
    public static void e(String tag, String msg, Throwable t) {
        logEntry("E", tag, msg, t);
    }

    /**
     * 崩溃专用：在调用线程同步落盘，不经过写盘线程。
     */
    public static void crashSync(String tag, String msg, Throwable t) {
        // Without init there is nowhere to write, so the crash entry is dropped.
        DiagLog i = instance;
        if (i == null) {
            return;
        }
        // Appends directly instead of posting, so the entry is on disk before the caller returns,
        // even if the process ends right after. Entries still queued on the writer thread are
        // written after it.
        String entry = i.formatEntry("E", tag, msg, t, System.currentTimeMillis());
        i.appendToFile(entry);
    }

    /** 等待此前提交的写盘任务执行完（最多 2 秒），用于上传/分享前。 */
    public static void flush() {
        DiagLog i = instance;
        if (i == null) return;
        // Posts a countdown behind every write already queued. Because the looper runs messages in
        // order, the countdown fires only after those writes finish. The wait gives up after 2
        // seconds, and any exception, including an interrupted wait, is swallowed.
        CountDownLatch latch = new CountDownLatch(1);
        try {
            i.handler.post(latch::countDown);
            latch.await(2, TimeUnit.SECONDS);
        } catch (Throwable ignored) {
        }
    }

    /** 返回当前目录下所有日志文件（按日期降序，最新在前）。 */
    public static List<File> listLogFiles() {
        DiagLog i = instance;
        if (i == null) return new ArrayList<>();
        // Only names ending in .log are listed, so zip archives built into the same directory are
        // left out of exports.
        File[] files = i.logDir.listFiles((dir, name) -> name.endsWith(".log"));
        if (files == null) return new ArrayList<>();
        List<File> list = new ArrayList<>(Arrays.asList(files));
        Collections.sort(list, new Comparator<File>() {
            @Override public int compare(File a, File b) {
                // 文件名 yyyy-MM-dd.log 按字典序就是时间序；降序输出
                return b.getName().compareTo(a.getName());
            }
        });
        return list;
    }

    /** 返回指定日期的日志文件，不存在返回 null。 */
    public static File getLogFileOfDay(String day) {
        DiagLog i = instance;
        if (i == null || day == null) return null;
        // day comes from callers. Resolving it under logDir and requiring the canonical parent to
        // be logDir rejects values that point elsewhere, such as ones containing "../".
        File f = new File(i.logDir, day + ".log");
        return f.exists() && isDirectChild(i.logDir, f) ? f : null;
    }

    /**
     * Compares canonical forms, so ".." segments and symlinks are resolved before checking that f
     * sits directly in dir, not in a subdirectory. An IOException while resolving counts as "not a
     * child".
     */
    private static boolean isDirectChild(File dir, File f) {
        try {
            File parent = f.getCanonicalFile().getParentFile();
            return parent != null && parent.equals(dir.getCanonicalFile());
        } catch (IOException e) {
            return false;
        }
    }

    /** 读取当天日志末尾 N 行（按每行约 200 字节估算读取量）。 */
    public static String tail(int lines) {
        DiagLog i = instance;
        if (i == null || lines <= 0) return "";
        try {
            // Only today's file is read. An empty string is returned when it does not exist, when
            // lines <= 0, or on any error.
            String day;
            synchronized (i) {
                day = i.dayFormat.format(new Date());
            }
            File f = new File(i.logDir, day + ".log");
            if (!f.exists()) return "";
            long fileSize = f.length();
            // The byte window is lines × 200, capped at the file size. For example, lines=50 on a
            // 1 MB file reads the last 10,000 bytes; on a 3,000-byte file it reads all 3,000.
            int wanted = Math.min((int) fileSize, lines * 200);
            byte[] buf = new byte[wanted];
            try (RandomAccessFile raf = new RandomAccessFile(f, "r")) {
                raf.seek(fileSize - wanted);
                raf.readFully(buf);
            }
            String text = new String(buf, charset);
            // split drops trailing empty pieces. When there are more pieces than requested,
            // starting at length − lines discards the likely partial first line. With fewer
            // pieces, everything read is returned.
            String[] arr = text.split("\n");
            int from = Math.max(0, arr.length - lines);
            StringBuilder sb = new StringBuilder();
            for (int k = from; k < arr.length; k++) {
                sb.append(arr[k]).append('\n');
            }
            return sb.toString();
        } catch (Throwable t) {
            return "";
        }
    }

    /** 把指定文件打包成日志目录下的 zip，失败返回 null。 */
    public static File zip(List<File> files, String name) {
        DiagLog i = instance;
        if (i == null || files == null || files.isEmpty()) return null;
        // name comes from the caller. The same direct-child check as getLogFileOfDay keeps the
        // archive inside logDir.
        File zipFile = new File(i.logDir, name);
        if (!isDirectChild(i.logDir, zipFile)) return null;
        try (ZipOutputStream zos = new ZipOutputStream(
                new BufferedOutputStream(new FileOutputStream(zipFile)))) {
            byte[] buffer = new byte[8 * 1024];
            for (File f : files) {
                // Null or vanished inputs are skipped rather than failing the whole archive. Each
                // entry is stored under its bare file name, with no folders.
                if (f == null || !f.exists()) continue;
                zos.putNextEntry(new ZipEntry(f.getName()));
                try (InputStream in = new FileInputStream(f)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        zos.write(buffer, 0, n);
                    }
                }
                zos.closeEntry();
            }
            // Reached only after every entry is closed. Any exception in the loop returns null
            // instead.
            return zipFile;
        } catch (Throwable t) {
            return null;
        }
    }

    /* ********************************************************** */
    /*  内部实现                                                */
    /* ********************************************************** */

    public static void logEntry(String level, String tag, String msg, Throwable t) {
        DiagLog i = instance;
        if (i == null) return;
        // 时间戳取调用时刻，而不是写盘时刻
        final long now = System.currentTimeMillis();
        // Any exception from posting is swallowed, so logging never throws into the caller.
        try {
            i.handler.post(() -> i.appendToFile(i.formatEntry(level, tag, msg, t, now)));
        } catch (Throwable ignored) {
        }
    }

    /**
     * Builds one record as "HH:mm:ss.SSS [level][tag] msg\n". For example, E, Net, "timeout" at
     * 09:05:03.120 gives "09:05:03.120 [E][Net] timeout\n". With a throwable, its printed stack
     * trace and one more newline follow. A null msg becomes empty; a null tag appears as "null".
     */
    public final synchronized String formatEntry(String level, String tag, String msg,
                               Throwable t, long now) {
        StringBuilder sb = new StringBuilder(128);
        sb.append(timeFormat.format(new Date(now)));
        sb.append(" [").append(level).append("][").append(tag).append("] ");
        sb.append(msg == null ? "" : msg);
        sb.append('\n');
        if (t != null) {
            StringWriter sw = new StringWriter();
            t.printStackTrace(new PrintWriter(sw));
            sb.append(sw).append('\n');
        }
        return sb.toString();
    }

    /** 追加写入当天文件，超过 30MB 时裁剪为最后约 18MB。 */
    public final synchronized void appendToFile(String entry) {
        try {
            // The name comes from the date at write time, so the first write after midnight starts
            // a new day's file with no extra rollover logic.
            File f = new File(logDir, dayFormat.format(new Date()) + ".log");
            try (OutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(f, true))) {
                bos.write(entry.getBytes(charset));
            }
            // 超过 30MB 则裁掉较早内容
            if (f.length() > MAX_FILE_BYTES) {
                trimFile(f);
            }
        } catch (Throwable ignored) {
            // 磁盘层级失败，不再抛出影响主业务
        }
    }

    /** 裁剪文件：保留最后约 18MB（以行边界截断），开头写入裁剪提示。 */
    public final void trimFile(File f) {
        // Copies the tail into a sibling ".trim" file, then swaps it in. keep is the offset 18 MB
        // before the end. For example, a 30.5 MB file gives keep = 12.5 MB. The rest of the line
        // at that point is skipped, and about 18 MB is copied after a header line.
        File tmp = new File(f.getAbsolutePath() + ".trim");
        try (RandomAccessFile raf = new RandomAccessFile(f, "r")) {
            long keep = Math.max(0, raf.length() - 18L * 1024 * 1024);
            raf.seek(keep);
            // 跳过可能不完整的首行
            int c;
            while ((c = raf.read()) != -1) {
                if (c == '\n') break;
            }
            try (OutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(tmp))) {
                bos.write(("=== 日志已超过 30MB，以上较早内容已被裁剪 ===\n")
                        .getBytes(charset));
                byte[] buf = new byte[64 * 1024];
                int n;
                // Continues from just after the skipped partial line, so the kept content starts
                // on a line boundary.
                while ((n = raf.read(buf)) > 0) {
                    bos.write(buf, 0, n);
                }
            }
        } catch (Throwable ignored) {
            //noinspection ResultOfMethodCallIgnored
            tmp.delete();
            return;
        }
        //noinspection ResultOfMethodCallIgnored
        f.delete();
        //noinspection ResultOfMethodCallIgnored
        tmp.renameTo(f);
    }

    /** 清理超过 RETENTION_DAYS 天的旧文件；并对总目录超过 DIR_MAX_BYTES 时从最老删除。 */
    public final void cleanOldLogs() {
        // Age comes from lastModified, not the date in the name. The rule applies to every regular
        // file in the directory, including zip archives.
        try {
            File[] files = logDir.listFiles();
            if (files == null) return;
            // With RETENTION_DAYS 7, a file last written 8 days ago is deleted and one written 6
            // days ago is kept.
            long cutoff = System.currentTimeMillis()
                    - TimeUnit.DAYS.toMillis(RETENTION_DAYS);
            long total = 0;
            List<File> keepList = new ArrayList<>();
            for (File f : files) {
                // Subdirectories are neither deleted nor counted.
                if (!f.isFile()) continue;
                if (f.lastModified() < cutoff) {
                    //noinspection ResultOfMethodCallIgnored
                    f.delete();
                    continue;
                }
                total += f.length();
                keepList.add(f);
            }
            // 总体超限：删除最老文件
            if (total > DIR_MAX_BYTES) {
                Collections.sort(keepList, new Comparator<File>() {
                    @Override public int compare(File a, File b) {
                        return Long.compare(a.lastModified(), b.lastModified());
                    }
                });
                for (File f : keepList) {
                    if (total <= DIR_MAX_BYTES) break;
                    long len = f.length();
                    //noinspection ResultOfMethodCallIgnored
                    if (f.delete()) {
                        total -= len;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
