/*
 * Runs a calibration exercise in a modal dialog. It explains that a real distance in some unit
 * appeared as a given number of pixels, then asks the user for the real length of one pixel,
 * rounded to three decimals. showDialog2 builds, sizes and centers the dialog, blocks until it is
 * hidden, and then returns the last number parsed into the shared static valueDistance.
 * actionPerformed tests each OK press against the ratio of real distance to pixels. A correct
 * answer hides this dialog and opens DialogKalibrierInfo2 with the rounded ratio, while wrong or
 * malformed input shows a message and clears the field.
 */
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

public class DialogKalibrierInfo extends JDialog implements ActionListener {
	
	private static DialogKalibrierInfo dialogInfo;
	
	Container contentPane = getContentPane();
	
	JPanel panKalibrierung = new JPanel();
	
	JComboBox lengthCombo;
	/**
	 * Static so showDialog2 can return it after the instance is hidden; it keeps its value across
	 * dialogs, so Cancel returns whatever an earlier OK press left, starting at 0.
	 */
	private static double valueDistance;
	JTextField tfDistanceAtOnePicInput;
	
	double valueDistanceReal;
	float valueDistancePics;
	String DimensionDistance;
	double doBruchRounded;
	
	public static double showDialog2(Component parent, String title, double valueDistanceReal, float valueDistancePics, String DimensionDistance){
		Frame frame = JOptionPane.getFrameForComponent(parent);
		dialogInfo = new DialogKalibrierInfo(frame, title, valueDistanceReal, valueDistancePics, DimensionDistance);
		
		// Replaces the size chosen by pack with a fixed 470 by 370, which the centering below
		// uses.
		dialogInfo.setSize(470,370);
		
		dialogInfo.setResizable(false);
		Toolkit theKit = Toolkit.getDefaultToolkit();
		// ermittle die Größe des Bildschirms 
		Dimension wndSize = theKit.getScreenSize();
		int win_x_pos = (wndSize.width - dialogInfo.getSize().width) / 2; 
		int win_y_pos = (wndSize.height - dialogInfo.getSize().height) / 2;	
		
		dialogInfo.setLocation(win_x_pos,win_y_pos);
		dialogInfo.setVisible(true);

		// Runs once the modal dialog is hidden; after a correct answer this is the rounded ratio,
		// and after a failed parse it is -1.
		return valueDistance;
	}

	private DialogKalibrierInfo(Frame frame, String title, double valueDistanceReal, float valueDistancePics, String DimensionDistance) {
		super(frame, title, true);
		// Turns on component events so processComponentEvent runs without a registered listener
		// and can focus the input field when the dialog appears.
		enableEvents(AWTEvent.COMPONENT_EVENT_MASK);
		this.valueDistanceReal = valueDistanceReal;
		this.valueDistancePics = valueDistancePics;
		this.DimensionDistance = DimensionDistance;
		JPanel p1 = new JPanel();
		
		JLabel label = new JLabel("Informationen zum Kalibrierung");	
		
		p1.setLayout(new FlowLayout(FlowLayout.LEFT,5,5));
		p1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		p1.add(label);
		
		JButton buttonInfo = new JButton("Hilfe");
		buttonInfo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Uses the constructor arguments captured by the anonymous class; String.valueOf
				// plus replace turns the decimal point into a comma, so 300.0f reads as 300,0.
				JOptionPane.showMessageDialog(dialogInfo, "Um von " + String.valueOf(valueDistancePics).replace('.',',') + " Pixel auf 1 Pixel zu kommen, muss man durch " + String.valueOf(valueDistancePics).replace('.',',') + " teilen.\n"
				                                     + "Also muss man auch die entsprechenden " + String.valueOf(valueDistanceReal).replace('.',',') + " " + DimensionDistance + " durch " + String.valueOf(valueDistancePics).replace('.',',')+ " teilen,\n" 
													 + "um die Strecke zu erhalten , die einem Pixel entspricht!",
										  "Fehler!", JOptionPane.INFORMATION_MESSAGE);				
			}
		});
		
		JButton buttonCancel = new JButton("Abbrechen");
		buttonCancel.addActionListener(this);
		JButton buttonOk = new JButton("OK");
		buttonOk.setActionCommand("OK");
		buttonOk.addActionListener(this);
		getRootPane().setDefaultButton(buttonOk);
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBorder(
			BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		buttonPanel.add(buttonInfo);
		buttonPanel.add(buttonCancel);
		buttonPanel.add(buttonOk);
		
		panKalibrierung.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 5));

		JTextArea ta;
		 ta=new JTextArea();
		 Font selectedFont = getFont();
		 ta.setFont(new Font(selectedFont.getName(), Font.BOLD, selectedFont.getSize()+1));
		 ta.setLineWrap(true);
		 ta.setWrapStyleWord(true);
		 ta.setEditable(false);
		 ta.setSize(new Dimension(450, 220));
		 ta.setBackground(panKalibrierung.getBackground());
		 ta.append(String.valueOf(valueDistanceReal).replace('.',',') + " " + String.valueOf(DimensionDistance));
		 ta.append(" werden also im Computer durch "); 
		 ta.append(String.valueOf(valueDistancePics).replace('.',','));
		 ta.append(" Pixel dargestellt. \nMan sagt: ");
		 ta.append(String.valueOf(valueDistancePics).replace('.',','));
	     ta.append(" Pixel entsprechen ");
	     ta.append(String.valueOf(valueDistanceReal).replace('.',',') + " " + String.valueOf(DimensionDistance));
	     ta.append("\n\n"+"Erhält man später bei einer Messung am Computer einen Abstand von z.B. ");
	     // Uses three quarters of the calibration pixels, truncated to an int, as the example
	     // measurement: 300 pixels gives 225.
	     ta.append(String.valueOf((int)((valueDistancePics/4.0f)*3)) + " Pixel zwischen zwei Punkten, sollte man wissen, um welche Distanz es sich in der Realität handelte.\n"
	     		+"Dazu muss man einen Umweg wählen und zunächst Folgendes berechnen: Wie groß ist eine Strecke in der "
	     		+"Realität, wenn sie im Computer durch genau einen Pixel dargestellt wird? ");
	     panKalibrierung.add(ta);
		
		tfDistanceAtOnePicInput = new JTextField("", 6);
		Font font = new Font(selectedFont.getName(), Font.BOLD, selectedFont.getSize());
		tfDistanceAtOnePicInput.setFont(font);
		panKalibrierung.add(tfDistanceAtOnePicInput);
		
		JLabel labelDimension = new JLabel(DimensionDistance);
		panKalibrierung.add(labelDimension);
		
		JTextArea ta1;
		 ta1=new JTextArea();
		 ta1.setFont(new Font(selectedFont.getName(), Font.ITALIC, selectedFont.getSize()));
		 ta1.setLineWrap(true);
		 ta1.setWrapStyleWord(true);
		 ta1.setEditable(false);
		 ta1.setSize(new Dimension(450, 270));
		 ta1.setBackground(panKalibrierung.getBackground());
		 ta1.append("\n" + "Runden Sie auf drei Nachkommastellen und bestätigen Sie Ihre Eingabe \nmit OK!" + " ");
	     panKalibrierung.add(ta1);
		
		panKalibrierung.setBorder( 
				BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		
		contentPane.add(p1,BorderLayout.NORTH);
		contentPane.add(panKalibrierung,BorderLayout.CENTER);
		contentPane.add(buttonPanel,BorderLayout.SOUTH);
	
	    pack();
	}
	
	protected void processComponentEvent(ComponentEvent e) {
		if (e.getID() == ComponentEvent.COMPONENT_SHOWN) {// focus the first textfield when shown
			tfDistanceAtOnePicInput.requestFocus();
		}
		super.processComponentEvent(e);
	}
	
	public void actionPerformed(ActionEvent e){
		boolean bool = true;
		String temp = tfDistanceAtOnePicInput.getText();
		
		// Computes the expected answer as real distance per pixel rounded to three decimals. For
		// example, 10.0 over 300 pixels gives 0.0333..., which times 1000 rounds to 33, so the
		// answer is 0.033. Typing "0,033" parses to the same double, so the equality test below
		// matches.
		double doBruch2=(valueDistanceReal / valueDistancePics);
		long loBruchRounded = Math.round(doBruch2*1000);
		double doBruchRounded = ((double)loBruchRounded)/1000;
		
		if("OK".equals(e.getActionCommand())) { 	
			try {
				// Accepts a comma as the decimal separator by swapping it for a point before
				// parsing.
				valueDistance = Double.parseDouble(temp.replace(',', '.'));	
			} catch(NumberFormatException ex1){
					JOptionPane.showMessageDialog(this, "\"" + tfDistanceAtOnePicInput.getText() + "\"" + " ist keine gültige Zahl!", 
		 				  "Fehler!", JOptionPane.INFORMATION_MESSAGE);
					tfDistanceAtOnePicInput.setText("");
					// With -1 and bool false, the negative check is skipped, and -1 is a whole
					// number of thousandths, is not zero and is not positive, so only the parse
					// message appears unless the expected ratio is itself -1.
					valueDistance = -1;
					bool = false;
			}
			// The checks run in order: negative, more than three decimals, zero, correct, other
			// positive. For example, 0.0333 fails the decimals check because 33.3 lies 0.3 from
			// its rounding, well beyond the 1e-6 tolerance that absorbs floating-point error in
			// values like 0.033.
			if(valueDistance < 0 && bool == true) {
				JOptionPane.showMessageDialog(dialogInfo, "Der Abstand muss eine positive Zahl enthalten!", 
									          "Fehler!", JOptionPane.INFORMATION_MESSAGE);
				tfDistanceAtOnePicInput.setText("");
						
			} else if(Math.abs(valueDistance * 1000.0 - Math.round(valueDistance * 1000.0)) > 1e-6) {
				JOptionPane.showMessageDialog(dialogInfo, "Bitte runden Sie auf drei Nachkommastellen!", 
						  					  "Fehler!", JOptionPane.INFORMATION_MESSAGE);
				tfDistanceAtOnePicInput.setText("");
				
			} else if(valueDistance == 0.0) {
				 JOptionPane.showMessageDialog(dialogInfo, "Mit 0 kann hier nicht gerechnet werden. \n" + "Wiederholen Sie die Kalibrierung und wählen Sie \n" + 
				  		 								   "zwei Punkte, die weiter auseinander liegen!",
				                            			   "Fehler!", JOptionPane.INFORMATION_MESSAGE);
				 tfDistanceAtOnePicInput.setText("");
				 // Zero passes the earlier checks, so it needs its own branch; this branch also
				 // closes the dialog, so showDialog2 returns 0.
				 dialogInfo.setVisible(false);
			
			} else if(valueDistance == doBruchRounded ) {
				
				// Hides this dialog before opening the follow-up dialog, which receives the
				// rounded ratio as the accepted answer.
				dialogInfo.setVisible(false);
				DialogKalibrierInfo2.showDialog3(dialogInfo, "Kalibrierung", valueDistanceReal, valueDistancePics, DimensionDistance, doBruchRounded);
								
			} else if(valueDistance > 0){
				JOptionPane.showMessageDialog(dialogInfo, "Leider Falsch! Versuchen Sie es erneut!", 
 		                						  "Fehler!", JOptionPane.INFORMATION_MESSAGE);
			}
		}

		// The cancel button has no explicit action command, so Swing reports its label text, which
		// this comparison matches.
		if(("Abbrechen").equals(e.getActionCommand()))
			dialogInfo.setVisible(false);
		
		
	}	
	
}
