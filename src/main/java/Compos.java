/**
 * Sets out the operations the program calls on a frame display panel: jumping to the first,
 * previous, next or last frame or to a given number, starting, pausing and stopping playback and
 * setting its delay, loading a new image sequence and its length, resetting values, changing how
 * comments are drawn, and showing sequence information.
 */
public interface Compos {
	public abstract void alle_werte_loeschen();

	public abstract void letzten_wert_loeschen();

	public abstract void MesswerteSchreiben();

	public abstract void design_aendern(int laenge, int dicke, int form, int helligkeit, int fuell, int verb, int verb2);

	public abstract void OeffneMesswertDialog();

	public abstract void OeffneKommentarDialog();

	public abstract void first();

	public abstract void back();

	public abstract void last();

	public abstract void turnOff();

	public abstract void turnOn();

	public abstract void run();

	public abstract void forward();

	public abstract void breaken();
	
	public abstract void aktuelleBildnummer();

	public abstract void setDelay(int delay);

	public abstract void AendereBildnummer(int neueBildnummer);

	public abstract void ChangeMovie();

	public abstract void BilderEinlesen();

	public abstract void neueFilmlaenge(int filmlaenge);

	/** Zeigt einen Dialog mit den Informationen zur aktuellen
	 * Bilderfolge an.
	 */
	public abstract void zeigeBilderInfo (String nameErstesBild, String nameLetztesBild, int anzahlBilder);
}
