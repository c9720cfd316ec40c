/*
 * Unchecked exception with no message; shown callers catch and swallow it.
 */
package com.zalsara.electricscreen.jmad.net;

public class TaskAbortException extends RuntimeException
{

    public TaskAbortException()
    {
    }
}
