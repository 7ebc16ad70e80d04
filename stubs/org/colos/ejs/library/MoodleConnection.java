/*
 * Stand-in for the EJS library's link to a Moodle server: it keeps the applet and the simulation and
 * talks to no server.
 */
package org.colos.ejs.library;

public class MoodleConnection {
  final LauncherApplet applet;
  final Simulation simulation;

  public MoodleConnection(LauncherApplet _applet, Simulation _simulation) {
    applet = _applet;
    simulation = _simulation;
  }
}
