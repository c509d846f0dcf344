/*
 * Exposes the shared run-script task under this package name, adding no behaviour.
 */
package com.ixsarex.antmakerunscript;

public class MakeRunScript extends com.ixsarex.makerunscript.MakeRunScript {
}
