package cz.eltelio.ckp.tool;

import java.util.LinkedList;
import java.util.List;

/**
 * Objekt série závitů, pohromadě s posuvy, k nim odpovídajícími otvory a tolerancí
 *
 */
public class FormSerie implements Spinerable {
	String name;
	List<FormSize> sizes;

	/**
	 * Konstruktor s názvem série
	 *
	 * @param name
	 */
	public FormSerie(String name) {
		this.name = name;
		// Sizes keep their insertion order. getSizes returns this list itself, so changes made
		// through it alter the series.
		sizes = new LinkedList<FormSize>();
	}

	/**
	 * Vloží formSize na konec seznamu velikostí série
	 * 
	 * @param size
	 *            Velikost k vložení
	 */
	public void addSize(FormSize size) {
		sizes.add(size);
	}

	/**
	 * Vrátí seznam velikostí
	 * 
	 * @return Seznam velikostí
	 */
	public List<FormSize> getSizes() {

		return sizes;
	}

	/**
	 * Vrátí název Série
	 */
	@Override
	public String getText() {

		return name;
	}

}
