/*
 * Stand-in for the EJS library's Model, written for this project from what it calls: holds the page's
 * applet (null on the desktop).
 */
package org.colos.ejs.library;

public abstract class Model {
  private final LauncherApplet applet;

  protected Model(LauncherApplet _applet) { applet = _applet; }

  public boolean _isApplet() { return applet != null; }

  public LauncherApplet _getApplet() { return applet; }

  public int _getPreferredStepsPerDisplay() { return 1; }

  public abstract void _reset();
}
