package cz.eltelio.ckp.tool;

import java.util.LinkedList;
import java.util.List;

/**
 * Velikost série, skládající se z názvu, velikosti a seznamu jí odpovídajících hodnot
 *
 */
public class FormSize implements Spinerable{
	String name;
	List<FormValue> values;
	double size;
	
	/**
	 * Konstruktor s první hodnotou
	 * 
	 * @param name
	 * @param size
	 * @param firstValue
	 */
	public FormSize(String name, double size, FormValue firstValue) {
		// A size always starts with one value, so the list is non-empty unless a caller removes
		// entries through getValues, which returns the internal list itself.
		this.name = name;
		values = new LinkedList<FormValue>();
		this.size = size;
		values.add(firstValue);
	}

	/**
	 * Vloží další hodnotu na konec seznamu hodnot
	 * 
	 * @param value
	 *            Hodnota k vložení
	 */
	public void addValue(FormValue value) {
		values.add(value);
	}

	/**
	 * Vrátí název velikosti
	 */
	@Override
	public String getText() {
		return name;
	}
	
	/**
	 * Vrátí seznam hodnot
	 * 
	 * @return FormValue values
	 */
	public List<FormValue> getValues(){
		return values;
	}
	
	/**
	 * Vrátí velikost závitu
	 * 
	 * @return velikost závitu
	 */
	public double getSize(){
		return size;
	}

}
