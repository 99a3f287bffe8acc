/*
 * Saves the stack trace of each uncaught exception as a timestamped text file in a CrashReports
 * folder on external storage, but only in debug mode. It then passes the exception on to whichever
 * default handler existed when this object was built. That handler is read in the constructor, so
 * the object has to be created before it is registered. When the folder's measured size reaches
 * the limit, the folder is deleted and the write retried a bounded number of times.
 */
package com.peltebex.truetv.HelperPlus;

import android.os.Environment;
import android.support.annotation.NonNull;

import com.peltebex.truetv.Application.CoreApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashReportPlus implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultUEH;
    private int deleteCount = 0;

    public CrashReportPlus() {
        this.defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        e.printStackTrace(printWriter);
        String stacktrace = result.toString();
        printWriter.close();

        // The report is written first because control may not come back from the previous handler.
        writeToFile(stacktrace);

        // hand the exception on to the previous handler
        this.defaultUEH.uncaughtException(t, e);
    }

    private void writeToFile(String currentStacktrace) {
        // don't do anything if we're in release mode
        if(!CoreApplication.isDebugMode()) return;

        try
        {
            File fileCrashLocation = getFileCrashLocation();
            long fileSizeInMB = SystemPlus.getDirSize(fileCrashLocation);
            if (fileSizeInMB < 1000000L) { // Create the crash report folder if needed
                if (!fileCrashLocation.exists()) fileCrashLocation.mkdirs();
                // Save it into the file system
                String dateFormat = new SimpleDateFormat("yyyyMMdd_HH_mm_ss").format(new Date());
                File reportFile = new File(fileCrashLocation, dateFormat + ".txt");
                FileWriter reportWriter = new FileWriter(reportFile);
                reportWriter.append(currentStacktrace);
                reportWriter.flush();
                reportWriter.close();
                deleteCount = 0;
            }else if(deleteCount < 5){ //reset crash report if folder reaches 1MB and retry again recursively only 5 times
                //delete all crash report
                SystemPlus.deleteRecursive(fileCrashLocation);
                // The method calls itself after the folder is deleted. If the size now measures
                // under the limit, the first branch writes the report and resets deleteCount to 0,
                // and this line then raises it to 1.
                writeToFile(currentStacktrace);
                deleteCount++;
            }
        }
        catch (Exception e)
        {
            LogPlus.e("ExceptionHandler", e.getMessage());
        }
    }

    @NonNull
    public static File getFileCrashLocation() {
        File rootFolder = Environment.getExternalStorageDirectory();
        return new File(rootFolder, "android/CrashReports");
    }

}
