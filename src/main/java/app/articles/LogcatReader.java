/*
 * Dumps the device log once and returns it as a list of text chunks, so a long log can be handled
 * piece by piece.
 */
package app.articles;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

public final class LogcatReader {
    public static ArrayList<String> readLogcat() {
        ArrayList<String> arrayList = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        Process process = null;
        BufferedReader bufferedReader = null;
        try {
            // Dumps the buffered log and exits (-d), with timestamps, limited to the most recent
            // 4000 lines.
            process = Runtime.getRuntime().exec("logcat -d -v time -t 4000");
            String pidTag = "";
            int myPid = android.os.Process.myPid();
            if (myPid > 0) {
                pidTag = Integer.toString(myPid) + "):";
            }
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 8192);
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine != null) {
                    stringBuilder.append(readLine + "\n");
                    // Split the log into chunks of at least 500 characters
                    if (stringBuilder.length() >= 500) {
                        arrayList.add(stringBuilder.toString());
                        stringBuilder = new StringBuilder();
                    }
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            ThreadPoolExecutor threadPoolExecutor = ApiClient.executor;
            boolean loggingEnabled = AppState.loggingEnabled;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception ignored) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        // The remainder is always added, so an empty or failed read returns a list holding one
        // empty string.
        arrayList.add(stringBuilder.toString());
        return arrayList;
    }
}
