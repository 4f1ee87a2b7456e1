// Stand-in for the app maker's log library (not fetched): the result of CyLogger.exportLogs.
package com.privovel.log;

import java.io.File;

public interface ExportListener {
    void onExportSuccess(File file);

    void onExportFail(String message);
}
