/*
 * Empty Handler subclass through which FileDownloadTask posts its progress and result messages.
 */
package com.zalsara.electricscreen.jmad.net;

import android.os.Handler;

class DownloadHandler extends Handler
{
}
