/*
 * Shows a modal dialog with one text field for editing the comment of a single frame, and hands
 * back the resulting text. showDialog builds a fresh dialog, presets the static result with the
 * old comment and blocks in setVisible until OK or Abbrechen hides the dialog; only OK replaces
 * the result with the field's text. On each key press the field, its scroll pane and the
 * surrounding panel are resized to the text width, the dialog is repacked and recentred, and the
 * horizontal scrollbar is moved so the caret stays in view.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

public class DiaKommentar extends JDialog implements ActionListener, KeyListener {

	Container contentPane = getContentPane();
	JPanel mittelPanel = new JPanel();
	JPanel panelKommComplete;
	JPanel panTitel;
	/**
	 * showDialog presets it with the frame's old comment, so Abbrechen returns that comment
	 * unchanged and only OK returns new text.
	 */
	static String NeuerKommentar;
	JTextField tfKommentar;
	JScrollPane jspKommentar;
	boolean FirstTime;
	/**
	 * Width and height computed by BerechneFeldgroesse; read by BerechneJspGroesse and by the
	 * panel width calculation.
	 */
	int TempX;
	int TempY;
	int dimJspX;
	int dimJspY;
	private static DiaKommentar dialog;
	Dimension dimLocationShowKomm;
	int newXKomm, newYKomm;

	/**
	 * Both the dialog and the result are static, so each call replaces them. Because the dialog is
	 * modal, setVisible does not return until a button hides it.
	 */
	public static String showDialog(Component c, String fenstername, String alterKommentarpara, int indexkommentar) {
		Frame frame = JOptionPane.getFrameForComponent(c);
		dialog = new DiaKommentar(frame, fenstername, alterKommentarpara, indexkommentar);
		NeuerKommentar = alterKommentarpara;
		dialog.setVisible(true);
		return (NeuerKommentar);
	}

	private DiaKommentar(Frame f, String fenstername, String alterKommentarpara, int indexkommentar) {

		// super-Konstruktor
		super(f, fenstername, true);
		// Turns the zero-based index into a one-based frame number for the title, so index 0 reads
		// "1. Bild".
		indexkommentar++;
		// Titelpanel
		panTitel = new JPanel();
		JLabel titel = new JLabel("Geben Sie hier Ihren Kommentar zum " + indexkommentar
				+ ". Bild ein: ");
		FlowLayout flow = new FlowLayout(FlowLayout.LEFT, 5, 5);

		panTitel.setLayout(flow);
		panTitel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		panTitel.add(titel);

		// Button
		JButton cancel = new JButton("Abbrechen");
		// Without an explicit action command, Swing reports the button text "Abbrechen", which
		// actionPerformed checks.
		cancel.addActionListener(this);
		JButton okButton = new JButton("OK");
		okButton.setActionCommand("OK");
		okButton.addActionListener(this);
		getRootPane().setDefaultButton(okButton);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		buttonPanel.add(cancel);
		buttonPanel.add(okButton);

		// zentraler Bereich
		tfKommentar = new JTextField();

		tfKommentar.setMargin(new Insets(0, 10, 0, 10));
		tfKommentar.addKeyListener(this);
		tfKommentar.setBackground(Color.white);
		tfKommentar.setText(alterKommentarpara);
		tfKommentar.setEditable(true);

		// Feldgroesse bestimmen und setzen
		BerechneFeldgroesse();

		// mit JSP versehen
		jspKommentar = new JScrollPane(tfKommentar, JScrollPane.VERTICAL_SCROLLBAR_NEVER,
				JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		panelKommComplete = new JPanel();
		panelKommComplete.add(jspKommentar);
		// Panel width is max(250, TempX + 20), capped at screen width minus 100. For example,
		// TempX 400 on a 1920-pixel screen gives 420.
		panelKommComplete.setPreferredSize(new Dimension((int) Math.min(Toolkit.getDefaultToolkit().getScreenSize()
				.getWidth()
				- 100, Math.max(250, TempX + 20)), 50));

		// Must follow the panel sizing, because the scroll pane height is taken from the panel's
		// preferred height.
		BerechneJspGroesse();

		// Hinzufuegen der Panels
		contentPane.add(panTitel, BorderLayout.NORTH);
		contentPane.add(panelKommComplete, BorderLayout.CENTER);
		contentPane.add(buttonPanel, BorderLayout.SOUTH);

		// Feldgroesse bestimmen und setzen
		BerechneFeldgroesse();

		// Repeats the sizing once the panels sit in the content pane, so the title panel's width
		// enters TempX.
		BerechneJspGroesse();

		// Pack me!
		pack();

		// zentrieren
		dimLocationShowKomm = Toolkit.getDefaultToolkit().getScreenSize();
		// The content pane size is only known after pack, so centring has to come after it.
		newXKomm = (dimLocationShowKomm.width - contentPane.getSize().width) / 2;
		newYKomm = (dimLocationShowKomm.height - contentPane.getSize().height) / 2;
		setLocation(newXKomm, newYKomm);
	}

	/**
	 * Moves the focus to the text field once the dialog is shown. The super call keeps normal
	 * component event handling.
	 */
	protected void processComponentEvent(ComponentEvent e) {
		// wenn Dialogfenster geoeffnet, dann Fokus an JTextfield
		if( e.getID() == ComponentEvent.COMPONENT_SHOWN) {
			tfKommentar.requestFocus();
		}
		super.processComponentEvent(e);
	}

	public void actionPerformed(ActionEvent event) {
		int rueckgabe=1;
		if ("OK".equals(event.getActionCommand())) {
			// neuen Kommentar speichern
			NeuerKommentar = tfKommentar.getText();
			dialog.setVisible(false);
		}
		if ("Abbrechen".equals(event.getActionCommand())) {
			rueckgabe = 0;
			dialog.setVisible(false);
		}
	}

	public void keyPressed(KeyEvent keyevent) {

		// alle notwendigen Groessen berechnen und setzen
		BerechneFeldgroesse();
		BerechneJspGroesse();
		tfKommentar.validate();
		jspKommentar.validate();
		dialog.validate();
		panelKommComplete.setPreferredSize(new Dimension((int) Math.min(Toolkit.getDefaultToolkit().getScreenSize()
				.getWidth()
				- 100, Math.max(250, TempX + 20)), 50));
		dialog.pack();

		// neu zentrieren
		dialog.validate();
		// Reuses the screen size stored in the constructor.
		newXKomm = (dimLocationShowKomm.width - contentPane.getSize().width) / 2;
		newYKomm = (dimLocationShowKomm.height - contentPane.getSize().height) / 2;
		setLocation(newXKomm, newYKomm);


		// The text up to the caret is measured to find how far along the caret sits.
		String subKommentarText = tfKommentar.getText().substring(0, tfKommentar.getCaretPosition());
		JTextField tfKommentarSub1 = new JTextField(subKommentarText);

		double aktuelleGroesse = tfKommentarSub1.getPreferredSize().getWidth();
		double FeldgroesseDesTextes = (new JTextField(tfKommentar.getText())).getPreferredSize().getWidth();
		double visibleBarAmount = jspKommentar.getHorizontalScrollBar().getVisibleAmount();
		double maximum = jspKommentar.getHorizontalScrollBar().getMaximum();
		// Places the caret in the middle of the visible window. For example, 100 px before the
		// caret, 400 px of text, visible 200 and maximum 800 give (0.25 - 0.125) * 800 = 100, so
		// the view spans 100 to 300 around the caret at 200.
		int neuerWert = (int) ((aktuelleGroesse / FeldgroesseDesTextes - visibleBarAmount / (2.0 * maximum)) * maximum);

		// wenn gerade noch alles sichtbar ist, dann soll darueber hinaus
		// gescrollt werden
		// wg. Korrektur mit visibleBarAmount/2.0 ist ggf. billiges Space noetig
		if (jspKommentar.getHorizontalScrollBar().getVisibleAmount() == jspKommentar.getHorizontalScrollBar()
				.getMaximum())
			jspKommentar.getHorizontalScrollBar().setValue(jspKommentar.getHorizontalScrollBar().getMaximum() + 5);
		// ansonsten
		else
			jspKommentar.getHorizontalScrollBar().setValue(neuerWert);
	}

	public void keyReleased(KeyEvent keyevent) {
	}

	public void keyTyped(KeyEvent keyevent) {
	}

	// Berechnet Feldgroesse und referenziert diese auf dem JTextfeld
	public void BerechneFeldgroesse() {
		JTextField tfKommentarSub1 = new JTextField();
		tfKommentarSub1.setText(" " + tfKommentar.getText());
		// The leading space adds a little width. Taking the larger of the two widths keeps the
		// field at least as wide as the title panel.
		TempX = Math.max((int) tfKommentarSub1.getPreferredSize().getWidth(), (int) panTitel.getPreferredSize()
				.getWidth());
		TempY = (int) tfKommentarSub1.getPreferredSize().getHeight();
		tfKommentar.setPreferredSize(new Dimension(Math.max(TempX, 30), TempY));
	}

	public void BerechneJspGroesse() {
		// Kept 4 px narrower and 10 px lower than the panel's bounds, so the scroll pane fits
		// inside panelKommComplete.
		jspKommentar.setPreferredSize(new Dimension((int) Math.min(Toolkit.getDefaultToolkit().getScreenSize()
				.getWidth()
				- 104, Math.max(246, TempX + 10)), (int) panelKommComplete.getPreferredSize().getHeight() - 10));
	}
}
