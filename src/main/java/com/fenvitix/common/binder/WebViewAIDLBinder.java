/*
 * Implements the WebViewAIDL binder stub, so a bound caller can write text into this process's
 * INTLLog at a chosen numeric level.
 */
package com.fenvitix.common.binder;

import android.os.RemoteException;

import com.fenvitix.foundation.INTLLog;
import com.fenvitix.webview.WebViewAIDL;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WebViewAIDLBinder extends WebViewAIDL.Stub
{
    /**
     * Source-retained annotation used only to group the level codes 1 to 4 that writeLog matches.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface LOG_LEVEL
    {
        int DEBUG = 1;
        int INFO = 2;
        int WARN = 3;
        int ERROR = 4;
    }
    
    @Override
    public void writeLog(int lv, String content) throws RemoteException
    {
        try
        {
            // Null, empty or whitespace-only text is dropped.
            if (content == null || content.trim().length() == 0)
            {
                return;
            }
            // Levels other than 1 to 4 match no case and log nothing. Exceptions raised while
            // logging are caught and discarded.
            switch (lv)
            {
                case LOG_LEVEL.DEBUG:
                    INTLLog.d(content);
                    break;
                case LOG_LEVEL.INFO:
                    INTLLog.i(content);
                    break;
                case LOG_LEVEL.WARN:
                    INTLLog.w(content);
                    break;
                case LOG_LEVEL.ERROR:
                    INTLLog.e(content);
                    break;
            }
        } catch (Exception e)
        {
        }
    }
}
