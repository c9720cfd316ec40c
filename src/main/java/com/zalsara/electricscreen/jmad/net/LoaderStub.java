/*
 * Empty package-private class with no members or behavior.
 */
package com.zalsara.electricscreen.jmad.net;

class LoaderStub
{
}
