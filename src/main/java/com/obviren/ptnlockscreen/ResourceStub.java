/*
 * Empty final class in this package that declares no members.
 */
package com.obviren.ptnlockscreen;

public final class ResourceStub {
}
