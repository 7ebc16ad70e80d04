package ElraBex;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.MoodleConnection;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;

/**
 * Simulation for the 3RRR robot model. It ties one model to one view and names the windows the
 * framework may show.
 */
class PaRoLa_3RRR_docenciaSimulation extends Simulation {
  private PaRoLa_3RRR_docenciaView _view;

  /**
   * The order of steps matters. The model's back-references are set before the view is registered,
   * and the view exists before any applet window capture, frame-rate setting or reset uses it.
   */
  public PaRoLa_3RRR_docenciaSimulation(PaRoLa_3RRR_docencia _model, String _viewName, Frame _main, URL _codeBase, boolean _paused) {
    videoUtil = new VideoUtil ();
    // Under EJS only when the "osp_ejs" system property is exactly "true". If reading the property
    // throws, for example a SecurityException in a restricted applet, it falls back to false
    // instead of aborting construction.
    try { this.setUnderEjs("true".equals(System.getProperty("osp_ejs"))); } catch (Exception exc) { this.setUnderEjs(false); }
    this.setCodebase(_codeBase);
    this.setModel(_model);
    // Set before the view is built, so the model already points back to this simulation while the
    // view constructor runs.
    _model._simulation = this;
    _model._view       = new PaRoLa_3RRR_docenciaView (this, _viewName, _main);
    // Stores the view in the local field used by setViewLocale and registers it with the base
    // class in one step.
    this.setView(_view = _model._view);
    // Applet runs only. The name passed here must match the main window name returned by
    // getMainWindow.
    if(_model._isApplet()) _model._getApplet().captureWindow(_model, "main_frame");
    // Display is refreshed 20 times per second. The model decides how many steps run between
    // displays.
    setFPS(20);
    setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
    // Both branches reset and both leave autoplay off. They differ only in whether autoplay is
    // already off when reset runs.
    if (_paused) {
      setAutoplay(false);
      reset();
    }
    else {
      reset();
      setAutoplay(false);
    }
    // Rebuilt after reset so the panel reflects the freshly reset model.
    recreateDescriptionPanel();
    // An applet "locale" parameter overrides the current locale. Without an applet, or without
    // that parameter, the current locale item is applied again so the view texts are still set.
    if(_model._getApplet()!=null && _model._getApplet().getParameter("locale")!=null) {
      this.setLocaleItem(LocaleItem.getLocaleItem(_model._getApplet().getParameter("locale")),false);
    }
    else this.setLocaleItem(this.getLocaleItem(),false);
  }

	/**
	 * Each name must match a window element of the view; main_frame, which is also the main
	 * window, comes first. A new list is built on every call, so callers may change it freely.
	 */
	public List<String> getWindowsList () {
	  List<String> l = new ArrayList<String>();
	  l.add("main_frame");
	  l.add("drawingFrame");
	  l.add("drawingFrame2");
	  l.add("drawingFrame3");
	  return l;
	}

	/**
	 * Must stay in step with the first entry of getWindowsList and with the name used for
	 * captureWindow.
	 */
	public String getMainWindow () { return "main_frame"; }

  /**
   * Applies the literal titles, texts, images and sizes to the view elements, then runs the
   * base-class locale handling. Sizes are "width,height" strings in pixels.
   */
  protected void setViewLocale() {
  	/** @j2sIgnore */ {
    // The main width of 1000 is the 700 of panel20 plus the 300 of panel3, and both panels share
    // the 600 height.
    _view.getConfigurableElement("main_frame").setProperty("title","3RRR Parallel Robot").setProperty("image","./icon_3rrr.PNG").setProperty("size","1000,600");  // Sets the initial configuration
    _view.getConfigurableElement("inv_only_one").setProperty("size","700,600");  // Sets the initial configuration
    _view.getConfigurableElement("i1");  // Sets the initial configuration
    _view.getConfigurableElement("panel20").setProperty("size","700,600");  // Sets the initial configuration
    _view.getConfigurableElement("panelDibujo2");  // Sets the initial configuration
    _view.getConfigurableElement("imagen9").setProperty("imageFile","./3rrr_support.png");  // Sets the initial configuration
    _view.getConfigurableElement("imagen10").setProperty("imageFile","./3rrr_support.png");  // Sets the initial configuration
    _view.getConfigurableElement("imagen11").setProperty("imageFile","./3rrr_support.png");  // Sets the initial configuration
    _view.getConfigurableElement("poligono");  // Sets the initial configuration
    _view.getConfigurableElement("inv_b1");  // Sets the initial configuration
    _view.getConfigurableElement("inv_a1");  // Sets the initial configuration
    _view.getConfigurableElement("inv_a2_2");  // Sets the initial configuration
    _view.getConfigurableElement("inv_b2");  // Sets the initial configuration
    _view.getConfigurableElement("inv_a2");  // Sets the initial configuration
    _view.getConfigurableElement("inv_d_2");  // Sets the initial configuration
    _view.getConfigurableElement("inv_e_2");  // Sets the initial configuration
    _view.getConfigurableElement("inv_F_2");  // Sets the initial configuration
    _view.getConfigurableElement("inv_a1_2");  // Sets the initial configuration
    _view.getConfigurableElement("inv_b1_2");  // Sets the initial configuration
    _view.getConfigurableElement("b1_line");  // Sets the initial configuration
    _view.getConfigurableElement("inv_a3_2");  // Sets the initial configuration
    _view.getConfigurableElement("inv_b3");  // Sets the initial configuration
    _view.getConfigurableElement("inv_a3");  // Sets the initial configuration
    _view.getConfigurableElement("inv_b2_2");  // Sets the initial configuration
    _view.getConfigurableElement("b2_line");  // Sets the initial configuration
    _view.getConfigurableElement("inv_P");  // Sets the initial configuration
    _view.getConfigurableElement("inv_E");  // Sets the initial configuration
    _view.getConfigurableElement("inv_b3_2");  // Sets the initial configuration
    _view.getConfigurableElement("b3_line");  // Sets the initial configuration
    _view.getConfigurableElement("inv_R");  // Sets the initial configuration
    _view.getConfigurableElement("inv_Q");  // Sets the initial configuration
    _view.getConfigurableElement("inv_D");  // Sets the initial configuration
    _view.getConfigurableElement("inv_F");  // Sets the initial configuration
    _view.getConfigurableElement("inv_A");  // Sets the initial configuration
    _view.getConfigurableElement("inv_B");  // Sets the initial configuration
    _view.getConfigurableElement("inv_C");  // Sets the initial configuration
    _view.getConfigurableElement("inv_ch_th1");  // Sets the initial configuration
    _view.getConfigurableElement("inv_ch_th2");  // Sets the initial configuration
    _view.getConfigurableElement("inv_ch_th3");  // Sets the initial configuration
    _view.getConfigurableElement("ws0");  // Sets the initial configuration
    _view.getConfigurableElement("ws1");  // Sets the initial configuration
    _view.getConfigurableElement("ws02");  // Sets the initial configuration
    _view.getConfigurableElement("ws12");  // Sets the initial configuration
    _view.getConfigurableElement("puntos3");  // Sets the initial configuration
    _view.getConfigurableElement("ws022");  // Sets the initial configuration
    _view.getConfigurableElement("ws122");  // Sets the initial configuration
    _view.getConfigurableElement("flecha5");  // Sets the initial configuration
    _view.getConfigurableElement("flecha4");  // Sets the initial configuration
    _view.getConfigurableElement("segmento16");  // Sets the initial configuration
    _view.getConfigurableElement("segmento162");  // Sets the initial configuration
    _view.getConfigurableElement("segmento163");  // Sets the initial configuration
    _view.getConfigurableElement("segmento164");  // Sets the initial configuration
    _view.getConfigurableElement("puntos4");  // Sets the initial configuration
    _view.getConfigurableElement("points");  // Sets the initial configuration
    _view.getConfigurableElement("gCenter");  // Sets the initial configuration
    _view.getConfigurableElement("inv_m");  // Sets the initial configuration
    _view.getConfigurableElement("segmento15");  // Sets the initial configuration
    _view.getConfigurableElement("phi_angle");  // Sets the initial configuration
    _view.getConfigurableElement("phi_text");  // Sets the initial configuration
    _view.getConfigurableElement("phi_origin");  // Sets the initial configuration
    _view.getConfigurableElement("texto").setProperty("text","Warning: imaginary solution");  // Sets the initial configuration
    _view.getConfigurableElement("forma");  // Sets the initial configuration
    _view.getConfigurableElement("forma2");  // Sets the initial configuration
    _view.getConfigurableElement("forma6");  // Sets the initial configuration
    // panel3 is 600 high: 550 for panelConSeparadores plus 50 for the restart row.
    _view.getConfigurableElement("panel3").setProperty("size","300,600");  // Sets the initial configuration
    _view.getConfigurableElement("panelConSeparadores").setProperty("size","300,550");  // Sets the initial configuration
    // Kinematics height 500 = 50 for selector_cinematica + 450 for x_theta_plano. Geometry and
    // Jacobians use the same 300,500.
    _view.getConfigurableElement("Kinematics").setProperty("size","300,500");  // Sets the initial configuration
    _view.getConfigurableElement("selector_cinematica").setProperty("size","300,50");  // Sets the initial configuration
    _view.getConfigurableElement("botonRadio").setProperty("text","Forward");  // Sets the initial configuration
    _view.getConfigurableElement("botonRadio2").setProperty("text","Inverse");  // Sets the initial configuration
    _view.getConfigurableElement("x_theta_plano").setProperty("size","300,450");  // Sets the initial configuration
    _view.getConfigurableElement("cartesian").setProperty("size","300,110");  // Sets the initial configuration
    // Each coordinate row is 33 high. The 125-wide slider and the 70-wide field leave 105 of the
    // 300 for the label.
    _view.getConfigurableElement("x_coordinate").setProperty("size","300,33");  // Sets the initial configuration
    _view.getConfigurableElement("etiqueta").setProperty("text","x:");  // Sets the initial configuration
    _view.getConfigurableElement("deslizador").setProperty("size","125,25");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico5").setProperty("size","70,25");  // Sets the initial configuration
    _view.getConfigurableElement("y_coordinate").setProperty("size","300,33");  // Sets the initial configuration
    _view.getConfigurableElement("etiqueta2").setProperty("text","y:");  // Sets the initial configuration
    _view.getConfigurableElement("deslizador2").setProperty("size","125,25");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico52").setProperty("size","70,25");  // Sets the initial configuration
    _view.getConfigurableElement("phi_coordinate").setProperty("size","300,33");  // Sets the initial configuration
    // The doubled backslash is Java string escaping; the element receives $\phi$. The theta labels
    // below use the same form.
    _view.getConfigurableElement("etiqueta3").setProperty("text","$\\phi$:");  // Sets the initial configuration
    _view.getConfigurableElement("deslizador3").setProperty("size","125,25");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico53").setProperty("size","70,25");  // Sets the initial configuration
    _view.getConfigurableElement("joints").setProperty("size","300,100");  // Sets the initial configuration
    _view.getConfigurableElement("theta_1").setProperty("size","300,33");  // Sets the initial configuration
    _view.getConfigurableElement("etiqueta4").setProperty("text","$\\theta$1:");  // Sets the initial configuration
    _view.getConfigurableElement("deslizador4").setProperty("size","125,25");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico54").setProperty("size","70,25");  // Sets the initial configuration
    _view.getConfigurableElement("theta_2").setProperty("size","300,33");  // Sets the initial configuration
    _view.getConfigurableElement("etiqueta42").setProperty("text","$\\theta$2:");  // Sets the initial configuration
    _view.getConfigurableElement("deslizador42").setProperty("size","125,25");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico542").setProperty("size","70,25");  // Sets the initial configuration
    _view.getConfigurableElement("theta_3").setProperty("size","300,33");  // Sets the initial configuration
    _view.getConfigurableElement("etiqueta43").setProperty("text","$\\theta$3:");  // Sets the initial configuration
    _view.getConfigurableElement("deslizador43").setProperty("size","125,25");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico543").setProperty("size","70,25");  // Sets the initial configuration
    _view.getConfigurableElement("plano_complejo").setProperty("size","300,250");  // Sets the initial configuration
    _view.getConfigurableElement("panelDibujo");  // Sets the initial configuration
    _view.getConfigurableElement("forma3");  // Sets the initial configuration
    _view.getConfigurableElement("forma4");  // Sets the initial configuration
    _view.getConfigurableElement("forma5");  // Sets the initial configuration
    _view.getConfigurableElement("forma7");  // Sets the initial configuration
    _view.getConfigurableElement("forma8");  // Sets the initial configuration
    _view.getConfigurableElement("forma9");  // Sets the initial configuration
    _view.getConfigurableElement("forma10");  // Sets the initial configuration
    _view.getConfigurableElement("forma11");  // Sets the initial configuration
    _view.getConfigurableElement("segmento4");  // Sets the initial configuration
    _view.getConfigurableElement("segmento5");  // Sets the initial configuration
    _view.getConfigurableElement("forma32");  // Sets the initial configuration
    // Same 300,500 as Kinematics and Jacobians, so these panels line up in size.
    _view.getConfigurableElement("Geometry").setProperty("size","300,500");  // Sets the initial configuration
    _view.getConfigurableElement("panelDesplazable").setProperty("size","250,250");  // Sets the initial configuration
    _view.getConfigurableElement("h_parameter").setProperty("size","250,33");  // Sets the initial configuration
    _view.getConfigurableElement("etiqueta5").setProperty("text","h:  ");  // Sets the initial configuration
    _view.getConfigurableElement("deslizador5").setProperty("size","125,25");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico55").setProperty("size","70,25");  // Sets the initial configuration
    _view.getConfigurableElement("a1_parameter").setProperty("size","250,33");  // Sets the initial configuration
    _view.getConfigurableElement("etiqueta22").setProperty("text","a1:");  // Sets the initial configuration
    _view.getConfigurableElement("deslizador22").setProperty("size","125,25");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico522").setProperty("size","70,25");  // Sets the initial configuration
    _view.getConfigurableElement("b1_parameter").setProperty("size","250,33");  // Sets the initial configuration
    _view.getConfigurableElement("etiqueta32").setProperty("text","b1:");  // Sets the initial configuration
    _view.getConfigurableElement("deslizador32").setProperty("size","125,25");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico532").setProperty("size","70,25");  // Sets the initial configuration
    _view.getConfigurableElement("a2_parameter").setProperty("size","250,33");  // Sets the initial configuration
    _view.getConfigurableElement("etiqueta222").setProperty("text","a2:");  // Sets the initial configuration
    _view.getConfigurableElement("deslizador222").setProperty("size","125,25");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico5222").setProperty("size","70,25");  // Sets the initial configuration
    _view.getConfigurableElement("b2_parameter").setProperty("size","250,33");  // Sets the initial configuration
    _view.getConfigurableElement("etiqueta322").setProperty("text","b2:");  // Sets the initial configuration
    _view.getConfigurableElement("deslizador322").setProperty("size","125,25");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico5322").setProperty("size","70,25");  // Sets the initial configuration
    _view.getConfigurableElement("a3_parameter").setProperty("size","250,33");  // Sets the initial configuration
    _view.getConfigurableElement("etiqueta223").setProperty("text","a3:");  // Sets the initial configuration
    _view.getConfigurableElement("deslizador223").setProperty("size","125,25");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico5223").setProperty("size","70,25");  // Sets the initial configuration
    _view.getConfigurableElement("b3_parameter").setProperty("size","250,33");  // Sets the initial configuration
    _view.getConfigurableElement("etiqueta3222").setProperty("text","b3:");  // Sets the initial configuration
    _view.getConfigurableElement("deslizador3222").setProperty("size","125,25");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico53222").setProperty("size","70,25");  // Sets the initial configuration
    _view.getConfigurableElement("support_Q");  // Sets the initial configuration
    // Qx, Qy, Rx and Ry each have only a label and a 70-wide numeric field, with no slider.
    _view.getConfigurableElement("etiqueta6").setProperty("text","Qx");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico532222").setProperty("size","70,25");  // Sets the initial configuration
    _view.getConfigurableElement("etiqueta62").setProperty("text","Qy");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico5322222").setProperty("size","70,25");  // Sets the initial configuration
    _view.getConfigurableElement("support_R");  // Sets the initial configuration
    _view.getConfigurableElement("etiqueta63").setProperty("text","Rx");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico5322223").setProperty("size","70,25");  // Sets the initial configuration
    _view.getConfigurableElement("etiqueta622").setProperty("text","Ry");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico53222222").setProperty("size","70,25");  // Sets the initial configuration
    _view.getConfigurableElement("panel").setProperty("size","300,250");  // Sets the initial configuration
    _view.getConfigurableElement("panelDibujo3");  // Sets the initial configuration
    _view.getConfigurableElement("imagen").setProperty("imageFile","./3rrr_help.PNG");  // Sets the initial configuration
    // Height 500 = 100 for velocity_equation + 200 for each of the two Jacobian blocks.
    _view.getConfigurableElement("Jacobians").setProperty("size","300,500");  // Sets the initial configuration
    _view.getConfigurableElement("velocity_equation").setProperty("size","300,100");  // Sets the initial configuration
    _view.getConfigurableElement("panelDibujo4");  // Sets the initial configuration
    _view.getConfigurableElement("imagen2").setProperty("imageFile","./velocity_3rrr.png");  // Sets the initial configuration
    // Width 300 = 200 for the matrix panel panel6 + 100 for the determinant column panel8.
    // panel8's 200 height is panel2's 100 plus panel4's 100.
    _view.getConfigurableElement("jtheta_jacobian").setProperty("size","300,200");  // Sets the initial configuration
    _view.getConfigurableElement("panel6").setProperty("size","200,200");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico2");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico3");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico4");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico6");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico7");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico8");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico9");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico10");  // Sets the initial configuration
    _view.getConfigurableElement("panel7").setProperty("size","300,30");  // Sets the initial configuration
    _view.getConfigurableElement("etiqueta7").setProperty("text","J$\\theta$ jacobian matrix");  // Sets the initial configuration
    _view.getConfigurableElement("panel8").setProperty("size","100,200");  // Sets the initial configuration
    _view.getConfigurableElement("panel2").setProperty("size","100,100");  // Sets the initial configuration
    _view.getConfigurableElement("etiqueta8").setProperty("text","det(J$\\theta$)");  // Sets the initial configuration
    _view.getConfigurableElement("panel4").setProperty("size","100,100");  // Sets the initial configuration
    // The pattern gives six decimal places, so a determinant of 0.0000123 shows as 0.000012 and
    // anything below 0.0000005 in size shows as zero.
    _view.getConfigurableElement("campoNumerico12").setProperty("format","0.000000").setProperty("size","70,50");  // Sets the initial configuration
    // Same layout as jtheta_jacobian: a 200-wide matrix panel and a 100-wide determinant column.
    _view.getConfigurableElement("jx_jacobian2").setProperty("size","300,200");  // Sets the initial configuration
    _view.getConfigurableElement("panel62").setProperty("size","200,200");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico11");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico22");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico32");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico42");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico62");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico72");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico82");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico92");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico102");  // Sets the initial configuration
    _view.getConfigurableElement("panel72").setProperty("size","300,30");  // Sets the initial configuration
    _view.getConfigurableElement("etiqueta72").setProperty("text","Jx jacobian matrix");  // Sets the initial configuration
    _view.getConfigurableElement("panel82").setProperty("size","100,200");  // Sets the initial configuration
    _view.getConfigurableElement("panel22").setProperty("size","100,100");  // Sets the initial configuration
    _view.getConfigurableElement("etiqueta82").setProperty("text","det(Jx)");  // Sets the initial configuration
    _view.getConfigurableElement("panel42").setProperty("size","100,100");  // Sets the initial configuration
    // Same six-decimal pattern and 70,50 size as the det(Jθ) field, so both determinants read
    // alike.
    _view.getConfigurableElement("campoNumerico122").setProperty("format","0.000000").setProperty("size","70,50");  // Sets the initial configuration
    _view.getConfigurableElement("restart").setProperty("size","300,50");  // Sets the initial configuration
    _view.getConfigurableElement("panel10");  // Sets the initial configuration
    _view.getConfigurableElement("checkBox").setProperty("text","Display Singularities");  // Sets the initial configuration
    // The image is a classpath resource path, not a file next to the simulation. Alt+R triggers
    // the button through the "r" mnemonic.
    _view.getConfigurableElement("boton").setProperty("text","Reset").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif").setProperty("mnemonic","r"); // Sets the initial configuration
    // textOn is shown while the button is on and textOff while it is off, so the label names the
    // action the next click takes.
    _view.getConfigurableElement("botonDosEstados").setProperty("textOn","NO DRAW").setProperty("textOff","DRAW");  // Sets the initial configuration
    _view.getConfigurableElement("panel11");  // Sets the initial configuration
    // drawingFrame, drawingFrame2 and drawingFrame3 all use the title "Frame" and the size
    // 300,300. Their names must stay in step with getWindowsList.
    _view.getConfigurableElement("drawingFrame").setProperty("title","Frame").setProperty("size","300,300");  // Sets the initial configuration
    _view.getConfigurableElement("drawingPanel");  // Sets the initial configuration
    _view.getConfigurableElement("curvaAnalitica");  // Sets the initial configuration
    _view.getConfigurableElement("curvaAnalitica2");  // Sets the initial configuration
    _view.getConfigurableElement("curvaAnalitica3");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico13");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico14");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico15");  // Sets the initial configuration
    _view.getConfigurableElement("campoNumerico16");  // Sets the initial configuration
    _view.getConfigurableElement("drawingFrame2").setProperty("title","Frame").setProperty("size","300,300");  // Sets the initial configuration
    _view.getConfigurableElement("drawingPanel3D");  // Sets the initial configuration
    _view.getConfigurableElement("particle3D");  // Sets the initial configuration
    _view.getConfigurableElement("puntos3D");  // Sets the initial configuration
    _view.getConfigurableElement("drawingFrame3").setProperty("title","Frame").setProperty("size","300,300");  // Sets the initial configuration
    _view.getConfigurableElement("drawingPanel2");  // Sets the initial configuration
    _view.getConfigurableElement("shape2D");  // Sets the initial configuration
    _view.getConfigurableElement("puntos");  // Sets the initial configuration
    _view.getConfigurableElement("segmento");  // Sets the initial configuration
    _view.getConfigurableElement("segmento2");  // Sets the initial configuration
    _view.getConfigurableElement("segmento22");  // Sets the initial configuration
    _view.getConfigurableElement("segmento3");  // Sets the initial configuration
    }
    // Runs after the block above, so the base-class locale handling applies both with and without
    // that block.
    super.setViewLocale();
  }

  /**
   * Returns whatever the base class returns. A Moodle connection is created only when the applet
   * has all six parameters: moodle_upload_file, ejsapp_id, user_id, context_id, language and
   * username.
   */
  @Override
  public LauncherApplet initMoodle() {
  	LauncherApplet applet = super.initMoodle();
  	// Without an applet there is nothing to read parameters from.
  	if ( applet == null ) return null;
  	// If any one parameter is absent, the applet is still returned but moodle is left unchanged.
  	if ( (applet.getParameter("moodle_upload_file")==null)
  		|| (applet.getParameter("ejsapp_id")==null)
  		|| (applet.getParameter("user_id")==null)
  		|| (applet.getParameter("context_id")==null)
  		|| (applet.getParameter("language")==null)
  		|| (applet.getParameter("username")==null)
  	) return applet;
  	moodle = new MoodleConnection(applet,this);
  	return applet;
  }

}
