/*
 * Stand-in for the EJS library's applet host, which runs a simulation inside a web page: it holds the
 * page's parameters and the name of the window taken into the page.
 */
package org.colos.ejs.library;

import java.util.Map;

public class LauncherApplet {
  private final Map<String, String> parameters;
  String capturedWindow;

  public LauncherApplet(Map<String, String> _parameters) { parameters = _parameters; }

  public String getParameter(String _name) { return parameters.get(_name); }

  public void captureWindow(Model _model, String _name) { capturedWindow = _name; }
}
