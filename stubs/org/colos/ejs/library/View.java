/*
 * Stand-in for the EJS library's View, written for this project from what it calls: named elements
 * whose number and boolean properties may be linked to the model. A property value that names a public
 * field of the model, or an element of one ("Jx[0][1]"), is read at every update and written back when
 * the user changes the control.
 */
package org.colos.ejs.library;

import java.awt.Image;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.ImageIcon;

public class View {
  private static final Pattern LINK = Pattern.compile("(\\w+)((?:\\[\\d+\\])*)");
  private static final Pattern INDEX = Pattern.compile("\\d+");
  private final Simulation simulation;
  private final Model model;
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private boolean updating;

  public View(Simulation _simulation) {
    simulation = _simulation;
    model = _simulation.model;
  }

  /** Adds an element of the given kind inside _parent (null for a window), with property name-value pairs. */
  public ControlElement addElement(String _kind, String _name, String _parent, String... _properties) {
    ControlElement element = new ControlElement(this, _kind, _name, elements.get(_parent));
    elements.put(_name, element);
    for (int i = 0; i < _properties.length; i += 2) element.setProperty(_properties[i], _properties[i + 1]);
    return element;
  }

  public ControlElement getConfigurableElement(String _name) { return elements.get(_name); }

  /** Reads every link into the controls and repaints the drawing panels. */
  public void update() {
    updating = true;
    try {
      for (ControlElement element : elements.values()) element.update();
    } finally {
      updating = false;
    }
  }

  /** Clears the traces. */
  public void reset() {
    for (ControlElement element : elements.values()) element.trace.clear();
  }

  /** The user changed _element: writes _value to the link of its property _key, runs its action, updates. */
  void changed(ControlElement _element, String _key, Object _value) {
    if (updating) return;
    String target = _key == null ? null : _element.properties.get(_key);
    if (target != null) link(target, _value);
    // A RadioButton let go by its group acts through the one the group takes next
    if (Boolean.FALSE.equals(_value) && _element.kind.equals("RadioButton")) return;
    String action = _element.properties.get("action");
    if (action != null) {
      try {
        // A method of the model, else one of the simulation, such as reset
        Object owner = model;
        Method method;
        try {
          method = model.getClass().getMethod(action);
        } catch (NoSuchMethodException e) {
          method = simulation.getClass().getMethod(action);
          owner = simulation;
        }
        method.invoke(owner);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(action, e);
      }
    }
    update();
  }

  /** The value that _expression links to, after writing _newValue there when it isn't null; null when no link. */
  Object link(String _expression, Object _newValue) {
    Matcher name = LINK.matcher(_expression);
    if (!name.matches()) return null;
    try {
      Field field = model.getClass().getField(name.group(1));
      List<Integer> indices = new ArrayList<>();
      for (Matcher index = INDEX.matcher(name.group(2)); index.find(); ) indices.add(Integer.valueOf(index.group()));
      if (indices.isEmpty()) {
        if (_newValue != null) field.set(model, _newValue);
        return field.get(model);
      }
      Object array = field.get(model);
      int last = indices.remove(indices.size() - 1);
      for (int index : indices) array = Array.get(array, index);
      if (_newValue != null) Array.set(array, last, _newValue);
      return Array.get(array, last);
    } catch (NoSuchFieldException e) {
      return null;
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(_expression, e);
    }
  }

  /** A "./" path is read from the codebase when one is set, else from the classpath root. */
  Image image(String _path) {
    URL url;
    try {
      boolean relative = _path.startsWith("./");
      url = relative && simulation.codebase != null ? new URL(simulation.codebase, _path.substring(2))
        : View.class.getResource(relative ? _path.substring(1) : _path);
    } catch (MalformedURLException e) {
      throw new IllegalArgumentException(_path, e);
    }
    return url == null ? null : new ImageIcon(url).getImage();
  }
}
