/*
 * Stand-in for the EJS library's Simulation, written for this project from what it calls: it ties a
 * model to a view, resets them and shows the view's windows. The model has no time evolution, so
 * nothing plays.
 */
package org.colos.ejs.library;

import java.net.URL;
import java.util.List;
import java.util.Locale;
import javax.swing.JFrame;

import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;

public abstract class Simulation {
  public VideoUtil videoUtil;
  public MoodleConnection moodle;
  boolean underEjs;
  URL codebase;
  Model model;
  View view;
  int fps, stepsPerDisplay;
  boolean autoplay;
  private LocaleItem localeItem = LocaleItem.getLocaleItem(Locale.getDefault().toString());

  public abstract List<String> getWindowsList();

  public abstract String getMainWindow();

  public void setUnderEjs(boolean _underEjs) { underEjs = _underEjs; }

  public void setCodebase(URL _codebase) { codebase = _codebase; }

  public void setModel(Model _model) { model = _model; }

  public void setView(View _view) { view = _view; }

  public void setFPS(int _fps) { fps = _fps; }

  public void setStepsPerDisplay(int _steps) { stepsPerDisplay = _steps; }

  public void setAutoplay(boolean _autoplay) { autoplay = _autoplay; }

  public void reset() {
    model._reset();
    view.reset();
    view.update();
  }

  /** The project has no description pages. */
  public void recreateDescriptionPanel() {}

  public LocaleItem getLocaleItem() { return localeItem; }

  public void setLocaleItem(LocaleItem _item, boolean _flag) {
    localeItem = _item;
    setViewLocale();
  }

  protected void setViewLocale() { view.update(); }

  public LauncherApplet initMoodle() { return model._getApplet(); }

  /** Shows the windows that getWindowsList names, but the one the applet took into its page. */
  public void showWindows() {
    LauncherApplet applet = model._getApplet();
    for (String name : getWindowsList()) {
      if (applet != null && name.equals(applet.capturedWindow)) continue;
      JFrame frame = (JFrame) view.getConfigurableElement(name).component;
      // Under EJS the editor, not this window, ends the program
      if (name.equals(getMainWindow()) && !underEjs) frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.setVisible(true);
    }
  }
}
