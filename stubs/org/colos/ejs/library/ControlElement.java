/*
 * Stand-in for the EJS library's control elements, written for this project from what it calls: one
 * class for every kind that its view builds, the Swing controls and the drawables that a DrawingPanel
 * paints (Shape, Segment, Polygon, Text, Image, Trace).
 */
package org.colos.ejs.library;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Polygon;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

public class ControlElement {
  private static final int STEPS = 1000; // slider positions between minimum and maximum
  final View view;
  final String kind;
  final Map<String, String> properties = new HashMap<>();
  final List<ControlElement> children = new ArrayList<>();
  final List<double[]> trace = new ArrayList<>();
  final Component component; // null for a drawable
  private ButtonGroup group; // for the RadioButtons inside this element
  private Image image;

  ControlElement(View _view, String _kind, String _name, ControlElement _parent) {
    view = _view;
    kind = _kind;
    component = create();
    if (component != null) component.setName(_name);
    if (_parent == null) return;
    _parent.children.add(this);
    if (component == null) return;
    Component parent = _parent.component;
    if (parent instanceof JFrame) ((JFrame) parent).getContentPane().add(component);
    else if (parent instanceof JTabbedPane) ((JTabbedPane) parent).addTab(_name, component);
    else if (parent instanceof JScrollPane) ((Container) ((JScrollPane) parent).getViewport().getView()).add(component);
    else ((Container) parent).add(component);
    if (component instanceof JRadioButton) {
      if (_parent.group == null) _parent.group = new ButtonGroup();
      _parent.group.add((JRadioButton) component);
    }
  }

  private Component create() {
    switch (kind) {
      case "Frame":
        JFrame frame = new JFrame();
        frame.getContentPane().setLayout(new BoxLayout(frame.getContentPane(), BoxLayout.X_AXIS));
        return frame;
      case "Panel": return new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
      case "TabbedPanel": return new JTabbedPane();
      case "ScrollPanel": return new JScrollPane(new JPanel(new GridLayout(0, 1)));
      case "Label": return new JLabel();
      case "Slider":
        JSlider slider = new JSlider(0, STEPS);
        slider.addChangeListener(e -> view.changed(this, "value", min() + (max() - min()) * slider.getValue() / STEPS));
        return slider;
      case "NumberField":
        JTextField field = new JTextField(5);
        field.addActionListener(e -> view.changed(this, "value", Double.valueOf(field.getText())));
        return field;
      case "RadioButton": return toggle(new JRadioButton());
      case "CheckBox": return toggle(new JCheckBox());
      case "TwoStateButton": return toggle(new JToggleButton());
      case "Button":
        JButton button = new JButton();
        button.setMargin(new Insets(2, 4, 2, 4));
        button.addActionListener(e -> view.changed(this, null, null));
        return button;
      case "DrawingPanel":
        JPanel panel = new JPanel() {
          @Override
          public Dimension getPreferredSize() { // fills a parent of set size when it has none of its own
            Container parent = getParent();
            return isPreferredSizeSet() || parent == null || !parent.isPreferredSizeSet() ? super.getPreferredSize() : parent.getPreferredSize();
          }

          @Override
          protected void paintComponent(Graphics _g) {
            super.paintComponent(_g);
            for (ControlElement element : children) element.draw((Graphics2D) _g, ControlElement.this);
          }
        };
        panel.setBackground(Color.WHITE);
        return panel;
      default: return null;
    }
  }

  private Component toggle(AbstractButton _button) {
    _button.setMargin(new Insets(2, 4, 2, 4)); // the restart row holds three buttons in 300 pixels
    _button.addItemListener(e -> view.changed(this, "selected", _button.isSelected()));
    return _button;
  }

  public ControlElement setProperty(String _key, String _value) {
    properties.put(_key, _value);
    switch (_key) {
      case "title": ((JFrame) component).setTitle(_value); break;
      case "size":
        String[] size = _value.split(",");
        Dimension dimension = new Dimension(Integer.parseInt(size[0].trim()), Integer.parseInt(size[1].trim()));
        if (component instanceof JFrame) component.setSize(dimension);
        else component.setPreferredSize(dimension);
        break;
      case "image":
        Image icon = view.image(_value);
        if (component instanceof JFrame) ((JFrame) component).setIconImage(icon);
        else if (icon != null) ((AbstractButton) component).setIcon(new ImageIcon(icon));
        break;
      case "imageFile": image = view.image(_value); break;
      case "mnemonic": ((AbstractButton) component).setMnemonic(_value.charAt(0)); break;
      default:
    }
    return this;
  }

  private boolean has(String _key) { return properties.containsKey(_key); }

  /** A number or boolean property: the linked value, else the literal. */
  private Object value(String _key) {
    String literal = properties.get(_key);
    Object linked = literal == null ? null : view.link(literal, null);
    return linked != null ? linked : literal;
  }

  private double number(String _key, double _default) {
    Object value = value(_key);
    return value == null ? _default : value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble((String) value);
  }

  private boolean bool(String _key, boolean _default) {
    Object value = value(_key);
    return value == null ? _default : value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean((String) value);
  }

  private double min() { return number("minimum", 0); }

  private double max() { return number("maximum", 1); }

  /** Shows the current values; a Trace adds its point while active. */
  void update() {
    if (component == null) {
      if (kind.equals("Trace") && has("x") && bool("active", true)) trace.add(new double[] {number("x", 0), number("y", 0)});
      return;
    }
    if (has("enabled")) component.setEnabled(bool("enabled", true));
    if (has("visible")) component.setVisible(bool("visible", true));
    if (has("text") && component instanceof JLabel) ((JLabel) component).setText(properties.get("text"));
    if (has("text") && component instanceof AbstractButton) ((AbstractButton) component).setText(properties.get("text"));
    if (component instanceof AbstractButton && has("selected")) {
      boolean selected = bool("selected", false);
      ((AbstractButton) component).setSelected(selected);
      if (has("textOn")) ((AbstractButton) component).setText(properties.get(selected ? "textOn" : "textOff"));
    }
    if (component instanceof JSlider && has("value")) {
      ((JSlider) component).setValue((int) Math.round((number("value", 0) - min()) / (max() - min()) * STEPS));
    }
    if (component instanceof JTextField && has("value")) {
      String format = has("format") ? properties.get("format") : "0.000";
      ((JTextField) component).setText(new DecimalFormat(format, DecimalFormatSymbols.getInstance(Locale.US)).format(number("value", 0)));
      ((JTextField) component).setEditable(bool("editable", true));
    }
    if (kind.equals("DrawingPanel")) component.repaint();
  }

  private int pixelX(double _x) {
    double min = number("minimumX", -1);
    return (int) Math.round((_x - min) / (number("maximumX", 1) - min) * component.getWidth());
  }

  private int pixelY(double _y) {
    double min = number("minimumY", -1);
    return (int) Math.round((1 - (_y - min) / (number("maximumY", 1) - min)) * component.getHeight());
  }

  /** Paints this drawable on _panel; one with no property but its kind and parent draws nothing. */
  private void draw(Graphics2D _g, ControlElement _panel) {
    // A drawable with no properties paints nothing in this stub, and every drawable is black with
    // a two-pixel stroke; EJS drawables still show with their default position and size.
    if (properties.isEmpty() || !bool("visible", true)) return;
    _g.setColor(Color.BLACK);
    _g.setStroke(new BasicStroke(2));
    if (kind.equals("Polygon")) { // x and y are arrays
      double[] xs = (double[]) value("x"), ys = (double[]) value("y");
      Polygon polygon = new Polygon();
      for (int i = 0; i < xs.length; i++) polygon.addPoint(_panel.pixelX(xs[i]), _panel.pixelY(ys[i]));
      _g.drawPolygon(polygon);
      return;
    }
    double x = number("x", 0), y = number("y", 0);
    switch (kind) {
      case "Shape":
        double sizeX = number("sizeX", 0.2), sizeY = number("sizeY", 0.2);
        int left = _panel.pixelX(x - sizeX / 2), top = _panel.pixelY(y + sizeY / 2);
        int width = _panel.pixelX(x + sizeX / 2) - left, height = _panel.pixelY(y - sizeY / 2) - top;
        if (bool("filled", true)) _g.fillOval(left, top, width, height);
        else _g.drawOval(left, top, width, height);
        break;
      case "Segment":
        _g.drawLine(_panel.pixelX(x), _panel.pixelY(y), _panel.pixelX(number("x2", x)), _panel.pixelY(number("y2", y)));
        break;
      case "Text": _g.drawString(properties.get("text"), _panel.pixelX(x), _panel.pixelY(y)); break;
      case "Image":
        if (image != null) _g.drawImage(image, _panel.pixelX(x) - image.getWidth(null) / 2, _panel.pixelY(y) - image.getHeight(null) / 2, null);
        break;
      case "Trace":
        for (int i = 1; i < trace.size(); i++) {
          _g.drawLine(_panel.pixelX(trace.get(i - 1)[0]), _panel.pixelY(trace.get(i - 1)[1]), _panel.pixelX(trace.get(i)[0]), _panel.pixelY(trace.get(i)[1]));
        }
        break;
      default:
    }
  }
}
