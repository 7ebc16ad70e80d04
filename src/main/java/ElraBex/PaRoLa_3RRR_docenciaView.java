/*
 * Builds the robot's whole interface as a tree of named elements, each added by addElement with
 * its kind, its name, its parent's name and pairs of property and value. A value is either a
 * literal, such as "-2", or the name of a model field, such as "sx[0]" or "inverse". Controls
 * whose action is "solve" re-run the model's solve, and "enabled" bound to forward or inverse lets
 * only the active mode's inputs be edited. The row, support and jacobian helpers build the
 * repeated control groups under a naming scheme that setViewLocale and the tests look up. Many
 * elements are added with no properties only so that they exist under their names.
 */
package ElraBex;

import org.colos.ejs.library.View;

/**
 * View of the 3RRR robot: the main window with the robot on the left and the Kinematics, Geometry and
 * Jacobians tabs on the right, and three more windows. Names and tree follow setViewLocale.
 */
public class PaRoLa_3RRR_docenciaView extends View {
  /**
   * Kept as text because every property value is passed as a string; the angle sliders run from
   * -3.14159 to 3.14159, a span of 6.28318, so slider position 460 of 1000 gives -3.14159 +
   * 6.28318 * 0.46.
   */
  private static final String PI = "3.14159";

  /**
   * Every element names a parent added earlier in this constructor, so moving a call above its
   * parent's addElement leaves it with no parent.
   */
  public PaRoLa_3RRR_docenciaView(PaRoLa_3RRR_docenciaSimulation _simulation, String _viewName, java.awt.Frame _main) {
    super(_simulation);
    addElement("Frame", "main_frame", null);
    addElement("Panel", "inv_only_one", "main_frame");
    addElement("Panel", "i1", "inv_only_one");
    addElement("Panel", "panel20", "i1");
    // The robot's world window, from -2 to 12 across and -1.5 to 10.5 up, holds the default
    // supports at (0, 0), (10, 0) and (5, 8.66) with a margin.
    addElement("DrawingPanel", "panelDibujo2", "panel20",
      "minimumX", "-2", "maximumX", "12", "minimumY", "-1.5", "maximumY", "10.5");
    // Each array holds one element name per leg, index i matching leg i of the model's arrays.
    String[] supports = {"imagen9", "imagen10", "imagen11"}, supportShapes = {"inv_P", "inv_Q", "inv_R"};
    String[] elbows = {"inv_D", "inv_E", "inv_F"}, secondElbows = {"inv_d_2", "inv_e_2", "inv_F_2"};
    String[] vertices = {"inv_A", "inv_B", "inv_C"}, inner = {"ws0", "ws02", "ws022"}, outer = {"ws1", "ws12", "ws122"};
    // The model only ever assigns sx[1], sy[1], sx[2] and sy[2], so the first support image stays
    // at (0, 0).
    for (int i = 0; i < 3; i++) addElement("Image", supports[i], "panelDibujo2", "x", "sx[" + i + "]", "y", "sy[" + i + "]");
    // Bound to the whole arrays vx and vy, so the platform triangle follows the three vertices as
    // one polygon.
    addElement("Polygon", "poligono", "panelDibujo2", "x", "vx", "y", "vy");
    // Both inverse solutions of every leg are drawn: links to the elbow (ex, ey) and, with the _2
    // names, to the second elbow (ex2, ey2).
    for (int i = 0; i < 3; i++) {
      // n is the 1-based suffix of the names and s the index text for the arrays, so i = 0 gives
      // "inv_a1" bound to "sx[0]" and "ex[0]".
      String n = String.valueOf(i + 1), s = "[" + i + "]";
      addElement("Segment", "inv_a" + n, "panelDibujo2", "x", "sx" + s, "y", "sy" + s, "x2", "ex" + s, "y2", "ey" + s);
      addElement("Segment", "inv_b" + n, "panelDibujo2", "x", "ex" + s, "y", "ey" + s, "x2", "vx" + s, "y2", "vy" + s);
      addElement("Segment", "inv_a" + n + "_2", "panelDibujo2", "x", "sx" + s, "y", "sy" + s, "x2", "ex2" + s, "y2", "ey2" + s);
      addElement("Segment", "inv_b" + n + "_2", "panelDibujo2", "x", "ex2" + s, "y", "ey2" + s, "x2", "vx" + s, "y2", "vy" + s);
      addElement("Shape", secondElbows[i], "panelDibujo2", "x", "ex2" + s, "y", "ey2" + s);
      addElement("Shape", supportShapes[i], "panelDibujo2", "x", "sx" + s, "y", "sy" + s);
      addElement("Shape", elbows[i], "panelDibujo2", "x", "ex" + s, "y", "ey" + s);
      addElement("Shape", vertices[i], "panelDibujo2", "x", "vx" + s, "y", "vy" + s);
      // The model sets line[i] to ex ± u / (|u| / 50), which is 50 units each way along the distal
      // link, so the line crosses the whole panel; it shows only while singularities is on.
      addElement("Segment", "b" + n + "_line", "panelDibujo2", "x", "line" + s + "[0]", "y", "line" + s + "[1]",
        "x2", "line" + s + "[2]", "y2", "line" + s + "[3]", "visible", "singularities");
      // Unfilled circles around each support, with diameters wsIn = 2|ai - bi| and wsOut = 2(ai +
      // bi); with the default lengths of 4 they are 0 and 16, the ring the vertex of that leg can
      // reach.
      addElement("Shape", inner[i], "panelDibujo2", "x", "sx" + s, "y", "sy" + s, "sizeX", "wsIn" + s, "sizeY", "wsIn" + s,
        "filled", "false", "visible", "singularities");
      addElement("Shape", outer[i], "panelDibujo2", "x", "sx" + s, "y", "sy" + s, "sizeX", "wsOut" + s, "sizeY", "wsOut" + s,
        "filled", "false", "visible", "singularities");
      // Added with no properties so that the name exists for setViewLocale.
      addElement("Shape", "inv_ch_th" + n, "panelDibujo2");
    }
    for (String name : new String[] {"puntos3", "puntos4"}) addElement("Trace", name, "panelDibujo2");
    for (String name : new String[] {"flecha4", "flecha5", "segmento16", "segmento162", "segmento163", "segmento164"}) {
      addElement("Segment", name, "panelDibujo2");
    }
    for (String name : new String[] {"inv_m", "forma", "forma2", "forma6"}) addElement("Shape", name, "panelDibujo2");
    addElement("Text", "phi_text", "panelDibujo2");
    // Follows the platform centre; "active" is bound to draw, so points are recorded only while
    // drawing is on.
    addElement("Trace", "points", "panelDibujo2", "x", "x", "y", "y", "active", "draw");
    addElement("Shape", "gCenter", "panelDibujo2", "x", "x", "y", "y");
    addElement("Shape", "phi_origin", "panelDibujo2", "x", "x", "y", "y", "sizeX", "0.1", "sizeY", "0.1");
    // From the centre to axisX = x + 1: a unit reference along +x.
    addElement("Segment", "segmento15", "panelDibujo2", "x", "x", "y", "y", "x2", "axisX", "y2", "y");
    // Ends at (x + cos phi, y + sin phi), so together with segmento15 it shows the angle phi.
    addElement("Segment", "phi_angle", "panelDibujo2", "x", "x", "y", "y", "x2", "phiX", "y2", "phiY");
    // The warning text in the top-left corner, shown only while the model flags imaginary: an
    // unreachable pose or a forward solve that fails to converge.
    addElement("Text", "texto", "panelDibujo2", "x", "-1.5", "y", "10", "visible", "imaginary");

    addElement("Panel", "panel3", "main_frame");
    addElement("TabbedPanel", "panelConSeparadores", "panel3");
    addElement("Panel", "Kinematics", "panelConSeparadores");
    addElement("Panel", "selector_cinematica", "Kinematics");
    // Both buttons sit in one parent and call solve; one binds forward and the other inverse.
    addElement("RadioButton", "botonRadio", "selector_cinematica", "selected", "forward", "action", "solve");
    addElement("RadioButton", "botonRadio2", "selector_cinematica", "selected", "inverse", "action", "solve");
    addElement("Panel", "x_theta_plano", "Kinematics");
    addElement("Panel", "cartesian", "x_theta_plano");
    // The Cartesian rows are enabled only by inverse and the joint rows below only by forward, so
    // the mode decides which side the user can move.
    row("cartesian", "x_coordinate", "", "5", "x", "0", "10", "inverse");
    row("cartesian", "y_coordinate", "2", "52", "y", "0", "10", "inverse");
    row("cartesian", "phi_coordinate", "3", "53", "phi", "-" + PI, PI, "inverse");
    addElement("Panel", "joints", "x_theta_plano");
    row("joints", "theta_1", "4", "54", "th1", "-" + PI, PI, "forward");
    row("joints", "theta_2", "42", "542", "th2", "-" + PI, PI, "forward");
    row("joints", "theta_3", "43", "543", "th3", "-" + PI, PI, "forward");
    addElement("Panel", "plano_complejo", "x_theta_plano");
    // A complex plane from -5 to 5 for the half-angle roots re + i im of each leg.
    addElement("DrawingPanel", "panelDibujo", "plano_complejo", "minimumX", "-5", "maximumX", "5", "minimumY", "-5", "maximumY", "5");
    String[] roots = {"forma3", "forma4", "forma5", "forma7", "forma8", "forma9"};
    // Leg i's two roots are entries 2i and 2i + 1, so forma3 and forma4 belong to the first leg.
    for (int i = 0; i < 6; i++) addElement("Shape", roots[i], "panelDibujo", "x", "re[" + i + "]", "y", "im[" + i + "]");
    // The real and imaginary axes of the plane.
    addElement("Segment", "segmento4", "panelDibujo", "x", "-5", "y", "0", "x2", "5", "y2", "0");
    addElement("Segment", "segmento5", "panelDibujo", "x", "0", "y", "-5", "x2", "0", "y2", "5");
    for (String name : new String[] {"forma10", "forma11", "forma32"}) addElement("Shape", name, "panelDibujo");

    addElement("Panel", "Geometry", "panelConSeparadores");
    addElement("ScrollPanel", "panelDesplazable", "Geometry");
    // A null mode leaves the geometry controls always enabled; h runs from 0 to 5 and every link
    // length from 0 to 8.
    row("panelDesplazable", "h_parameter", "5", "55", "h", "0", "5", null);
    row("panelDesplazable", "a1_parameter", "22", "522", "a1", "0", "8", null);
    row("panelDesplazable", "b1_parameter", "32", "532", "b1", "0", "8", null);
    row("panelDesplazable", "a2_parameter", "222", "5222", "a2", "0", "8", null);
    row("panelDesplazable", "b2_parameter", "322", "5322", "b2", "0", "8", null);
    row("panelDesplazable", "a3_parameter", "223", "5223", "a3", "0", "8", null);
    row("panelDesplazable", "b3_parameter", "3222", "53222", "b3", "0", "8", null);
    // Only supports Q and R get coordinate fields; the first support has none.
    support("support_Q", "6", "532222", "Qx", "62", "5322222", "Qy");
    support("support_R", "63", "5322223", "Rx", "622", "53222222", "Ry");
    addElement("Panel", "panel", "Geometry");
    addElement("DrawingPanel", "panelDibujo3", "panel");
    addElement("Image", "imagen", "panelDibujo3");

    addElement("Panel", "Jacobians", "panelConSeparadores");
    addElement("Panel", "velocity_equation", "Jacobians");
    addElement("DrawingPanel", "panelDibujo4", "velocity_equation");
    addElement("Image", "imagen2", "panelDibujo4");
    // The field names are listed row by row, so Jtheta[2][2] shows in campoNumerico10 and Jx[0][0]
    // in campoNumerico11.
    jacobian("jtheta_jacobian", "", "Jtheta", new String[] {"", "2", "3", "4", "6", "7", "8", "9", "10"}, "detJtheta");
    jacobian("jx_jacobian2", "2", "Jx", new String[] {"11", "22", "32", "42", "62", "72", "82", "92", "102"}, "detJx");

    // The restart row: the check box toggles singularities, the button runs reset and the
    // two-state button toggles draw.
    addElement("Panel", "restart", "panel3");
    addElement("Panel", "panel10", "restart");
    addElement("CheckBox", "checkBox", "panel10", "selected", "singularities");
    addElement("Button", "boton", "panel10", "action", "reset");
    addElement("TwoStateButton", "botonDosEstados", "panel10", "selected", "draw");
    addElement("Panel", "panel11", "restart");

    // Three more frames whose elements bind no model field.
    addElement("Frame", "drawingFrame", null);
    addElement("DrawingPanel", "drawingPanel", "drawingFrame");
    for (String name : new String[] {"curvaAnalitica", "curvaAnalitica2", "curvaAnalitica3"}) addElement("Trace", name, "drawingPanel");
    // Fields campoNumerico13 to campoNumerico16 go straight into the frame, beside its drawing
    // panel.
    for (int i = 13; i <= 16; i++) addElement("NumberField", "campoNumerico" + i, "drawingFrame");
    addElement("Frame", "drawingFrame2", null);
    addElement("DrawingPanel", "drawingPanel3D", "drawingFrame2");
    addElement("Shape", "particle3D", "drawingPanel3D");
    addElement("Trace", "puntos3D", "drawingPanel3D");
    addElement("Frame", "drawingFrame3", null);
    addElement("DrawingPanel", "drawingPanel2", "drawingFrame3");
    addElement("Shape", "shape2D", "drawingPanel2");
    addElement("Trace", "puntos", "drawingPanel2");
    for (String name : new String[] {"segmento", "segmento2", "segmento22", "segmento3"}) addElement("Segment", name, "drawingPanel2");
  }

  /** A row: etiqueta_label, a slider deslizador_label and a field campoNumerico_field on _variable; they solve again. */
  private void row(String _parent, String _name, String _label, String _field, String _variable, String _min, String _max, String _enabled) {
    // Each row is its own panel named _name; the other names come from the suffixes, so an empty
    // _label gives "deslizador" for x and "2" gives "deslizador2" for y.
    addElement("Panel", _name, _parent);
    addElement("Label", "etiqueta" + _label, _name);
    // Slider and field are bound to the same variable and both call solve, so a change through
    // either one shows in the other.
    addElement("Slider", "deslizador" + _label, _name, "minimum", _min, "maximum", _max, "value", _variable, "action", "solve");
    addElement("NumberField", "campoNumerico" + _field, _name, "value", _variable, "action", "solve");
    // With null, neither control gets an enabled property; otherwise both take the named mode
    // flag, for example "inverse".
    if (_enabled == null) return;
    // The value is a field name, so enabled follows that flag on every refresh.
    getConfigurableElement("deslizador" + _label).setProperty("enabled", _enabled);
    getConfigurableElement("campoNumerico" + _field).setProperty("enabled", _enabled);
  }

  /** A support's row: a label and a field for each coordinate. */
  private void support(String _name, String _labelX, String _fieldX, String _x, String _labelY, String _fieldY, String _y) {
    // A support row has number fields but no slider.
    addElement("Panel", _name, "panelDesplazable");
    addElement("Label", "etiqueta" + _labelX, _name);
    addElement("NumberField", "campoNumerico" + _fieldX, _name, "value", _x, "action", "solve");
    addElement("Label", "etiqueta" + _labelY, _name);
    addElement("NumberField", "campoNumerico" + _fieldY, _name, "value", _y, "action", "solve");
  }

  /** A Jacobian: its title, its 3x3 fields row by row in panel6_suffix and its determinant. */
  private void jacobian(String _name, String _suffix, String _matrix, String[] _fields, String _determinant) {
    // Each matrix gets its own panel on the Jacobians tab.
    addElement("Panel", _name, "Jacobians");
    // The title on top, then the matrix beside its determinant
    addElement("Panel", "panel7" + _suffix, _name);
    addElement("Label", "etiqueta7" + _suffix, "panel7" + _suffix);
    addElement("Panel", "panel6" + _suffix, _name);
    // i / 3 is the row and i % 3 the column: i = 5 gives [1][2], which for Jx is campoNumerico72.
    for (int i = 0; i < 9; i++) {
      addElement("NumberField", "campoNumerico" + _fields[i], "panel6" + _suffix,
        "value", _matrix + "[" + i / 3 + "][" + i % 3 + "]", "editable", "false");
    }
    addElement("Panel", "panel8" + _suffix, _name);
    addElement("Panel", "panel2" + _suffix, "panel8" + _suffix);
    addElement("Label", "etiqueta8" + _suffix, "panel2" + _suffix);
    addElement("Panel", "panel4" + _suffix, "panel8" + _suffix);
    // The determinant field is campoNumerico12 plus the suffix: campoNumerico12 for Jtheta and
    // campoNumerico122 for Jx.
    addElement("NumberField", "campoNumerico12" + _suffix, "panel4" + _suffix, "value", _determinant, "editable", "false");
  }
}
