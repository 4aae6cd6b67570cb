package cz.eltelio.ckp.tool;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers for machining calculations, plus lookup tables of thread and drill sizes. The
 * tables stay null until their init method has run.
 */
public class Computer {
	static List<FormSerie> formSeries;

	/**
	 * This always parses with German symbols, whatever the device locale: ',' is the decimal
	 * separator and '.' the grouping separator.
	 */
	private static NumberFormat numberFormat = NumberFormat.getInstance(Locale.GERMAN);

	/**
	 * Zaokrouhlí číslo na dvě desetinná místa s pomocí nástroje DecimalFormat.
	 * Výsledek je String
	 * 
	 * @param number
	 *            Číslo k zaokrouhlení
	 * @return číslo zaokrouhlene na 2 desetinná místa
	 */
	public static String decimalRound(double number) {
		// At most two decimals, and trailing zeros are dropped: 2.0 gives "2" and 3.14159 gives
		// "3.14". The separator in the output follows the default locale.
		DecimalFormat df = new DecimalFormat("#.##");
		String ret = df.format(number);
		return ret;
	}

	/**
	 * Parsuje číslo ze stringu s ohledem na lokalisaci čárky (např. 12,34 v land
	 * CZ a 12.34 v land UK). Nekontroluje ale přítomnost více oddělovačů desetinné
	 * čárky, ani jiných znaků eventuell chyb.
	 * 
	 * @param numberStr
	 *            Čislo v stringu
	 * @return Číslo jako double
	 */
	public static double parseDouble(String numberStr) {
		// A null string throws NullPointerException at the first contains call. Input that neither
		// parser accepts returns 0, so 0 means both "0" and unreadable input.
		double ret = 0d;

		// This is numberFormat's own decimal separator, so whatever the default locale, both '.'
		// and ',' parse as the decimal separator.
		char separator = ((DecimalFormat) numberFormat).getDecimalFormatSymbols().getDecimalSeparator();

		// After both replacements '.' and ',' are the same character, so "1.5" and "1,5" reach the
		// parser identically.
		if (numberStr.contains(".")) {
			numberStr = numberStr.replace('.', separator);
		}

		if (numberStr.contains(",")) {
			numberStr = numberStr.replace(',', separator);
		}

		// A leading separator gets a zero in front, so ",5" becomes "0,5". At most one of these
		// two checks can match, because both characters were already turned into the same
		// separator.
		if (numberStr.startsWith(",")) {
			numberStr = "0" + numberStr;
		}

		if (numberStr.startsWith(".")) {
			numberStr = "0" + numberStr;
		}

		try {
			// parse reads the longest valid prefix and ignores the rest, so "12abc" gives 12. An
			// empty string throws ParseException.
			Number n = numberFormat.parse(numberStr);
			return n.doubleValue();
		} catch (ParseException e) {
			// This is the fallback for strings the German format rejects. If it also fails, ret
			// keeps its starting value of 0.
			try {
				ret = Double.parseDouble(numberStr);
			} catch (Exception ex) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	/**
	 * Výpočet řezné rychlosti
	 * 
	 * @param cutterDiameter
	 *            Průměr nástroje (jeho oblasti, jenž přijímá záběr, ne uchopovací)
	 * @param rotationsPerMinute
	 *            Otáčky za minutu
	 * @return Výsledná řezná rychlost
	 */
	public static double cuttingVelocity(double cutterDiameter, double rotationsPerMinute) {
		double ret;
		// The formula is π·d·n/1000, so with d in millimetres the result is in metres per minute.
		// For example, d = 10 and n = 1000 give 31.42. Zero or negative input returns 0.
		if (cutterDiameter > 0 && rotationsPerMinute > 0) {
			ret = cutterDiameter * Math.PI * rotationsPerMinute / 1000d;

		} else {
			ret = 0d;
		}
		return ret;
	}

	/**
	 * Výpočet otáček
	 * 
	 * @param cuttingVelocity
	 *            Řezná rychlost
	 * @param cutterDiameter
	 *            Průměr nástroje
	 * @return Výsledek v zaokrouhleném tvaru
	 */
	public static double rotationsPerMinute(double cuttingVelocity, double cutterDiameter) {
		double ret;
		// This is the inverse of cuttingVelocity, rounded to whole turns. For example, v = 100 and
		// d = 10 give 100000 / 31.416 = 3183.1, returned as 3183.0.
		if (cuttingVelocity > 0 && cutterDiameter > 0) {
			double a = 1000d * cuttingVelocity;
			double b = Math.PI * cutterDiameter;
			ret = Math.round(a / b);
		} else {
			ret = 0d;
		}
		return ret;
	}

	/**
	 * Výpočet posuvu na zub
	 * 
	 * @param feedPerRotation
	 *            Posuv na otáčku
	 * @param toothCount
	 *            Počet zubů
	 * @return Výsledek
	 */
	public static double feedPerTooth(double feedPerRotation, double toothCount) {
		// Zero or negative input returns 0 instead of dividing by zero, and callers read 0 as "no
		// result".
		if (feedPerRotation > 0 && toothCount > 0) {
			return feedPerRotation / toothCount;
		} else {
			return 0d;
		}
	}

	/**
	 * Výpočet posuvu na otáčku
	 * 
	 * @param feedPerTooth
	 *            Posuv na zub
	 * @param toothCount
	 *            Počet zubů
	 * @return Výsledek
	 */
	public static double feedPerRotation(double feedPerTooth, double toothCount) {
		if (feedPerTooth > 0 && toothCount > 0) {
			return feedPerTooth * toothCount;
		} else {
			return 0d;
		}
	}

	/**
	 * Výpočet posuvu za minutu
	 * 
	 * @param feedPerTooth
	 *            Posuv na zub
	 * @param rotationsPerMinute
	 *            Počet otáček za minutu
	 * @param toothCount
	 *            Počet zubů
	 * @return Výsledek
	 */
	public static double feedPerMinute(double feedPerTooth, double rotationsPerMinute, double toothCount) {
		if (feedPerTooth > 0 && rotationsPerMinute > 0 && toothCount > 0) {
			return feedPerTooth * rotationsPerMinute * toothCount;
		} else {
			return 0d;
		}
	}

	/**
	 * Výpočet posuvu za minutu z posuvu na otáčku
	 *
	 * @param feedPerRotation
	 * @param rotationsPerMinute
 	 * @param toothCount
	 * @return
	 */
	public static double feedPerMinuteByRotation(double feedPerRotation, double rotationsPerMinute, double toothCount){
		double ret = 0;
		if(feedPerRotation > 0 && rotationsPerMinute > 0 && toothCount > 0){
			// The tooth count cancels out, since (f / z)·(n·z) = f·n, but it must still be
			// positive or the result is 0. For example, f = 0.2, n = 1000, z = 4 give 0.05 · 4000
			// = 200.
			double a = feedPerRotation / toothCount;
			double b = rotationsPerMinute * toothCount;
			ret = a * b;
		}
		return ret;
	}

	/**
	 * Zpětný výpočet posuvu na otáčku Z1, počítá se pomocí prostého dělení
	 * posuvu za minutu počtem otáček za minutu (bez zohlednění počtu zubů)
	 * 
	 * @param feedPerMinute
	 * @param rotationsPerMinute
	 * @return
	 */
	public static double feedPerRotationZ1(double feedPerMinute, double rotationsPerMinute) {
		// This is the inverse of feedPerMinuteByRotation, e.g. 200 / 1000 = 0.2.
		if (feedPerMinute > 0 && rotationsPerMinute > 0) {
			return feedPerMinute / rotationsPerMinute;
		} else {
			return 0d;
		}
	}

	/**
	 * Vypočte a vrátí délku kuželové části vrtáku
	 * 
	 * @param apexAngle
	 *            vrcholový úhel kuželové části
	 * @param drillDiameter
	 *            průměr vrtáku
	 * @return délka kuželové části
	 */
	public static double canopyLength(double apexAngle,
			double drillDiameter) {

		double tangent, ret = 0d;

		if (apexAngle > 0 && drillDiameter > 0) {

			// Half the apex angle is used because the cone length is the drill radius divided by
			// tan(angle / 2). For example, 118° and d = 10 give 5 / tan(59°) = 5 / 1.664 ≈ 3.0.
			tangent = Math.tan(Math.toRadians(apexAngle / 2));

			ret = drillDiameter / 2 / tangent;
		}
		return ret;
	}

	/**
	 * Výpočet času přímočarého obrábění frézou
	 * 
	 * @param length
	 *            Délka vykonané drážky
	 * @param feedPerMinute
	 *            Posuv za minutu
	 * @param strokes
	 *            Počet cyklů
	 * @return Výsledek včetně všech cyklů/počtu hloubek
	 */
	public static double millingCutterTime(double length, double feedPerMinute, double strokes) {
		double ret;
		if (length > 0 && feedPerMinute > 0 && strokes > 0) {
			// The factor 60 turns minutes into seconds when length and feed use the same length
			// unit. For example, 100 at 200 per minute with 2 strokes gives 60 · 100 / 200 · 2 =
			// 60 s.
			ret = 60d * length / feedPerMinute * strokes;
		} else {
			ret = 0d;
		}

		return ret;
	}

	/**
	 * Výpočet času přímočarého obrábění na soustruhu
	 * 
	 * @param length
	 *            Délka materiálu k záběru
	 * @param feedPerRotation
	 *            Posuv na otáčku
	 * @param rotations
	 *            Otáčky za minutu
	 * @param strokes
	 *            Počet cyklů
	 * @return Výsledek včetně všech cyklů/počtu hloubek
	 */
	public static double latheTime(double length, double feedPerRotation, double rotations, double strokes) {
		double ret;
		if (length > 0 && feedPerRotation > 0 && rotations > 0 && strokes > 0) {
			// Feed per minute is f·n. For example, length 50, f = 0.1 and n = 1000 give 3000 / 100
			// = 30 s per stroke.
			double a = 60 * length;
			double b = feedPerRotation * rotations;
			double c = a / b;
			ret = c * strokes;

		} else {
			ret = 0d;
		}
		return ret;
	}

	/**
	 * Výpočet času vrtání
	 * 
	 * @param length
	 *            Délka otvoru
	 * @param feedPerRotation
	 *            Posuv na otáčku
	 * @param rotations
	 *            Otáčky za minutu
	 * @param holes
	 *            Počet otvorů, vzorec zakládá na jednom otvoru, je tedy nutné jej
	 *            vynásobit
	 * @return Výsledek včetně všech otvorů
	 */
	public static double drillTime(double length, double feedPerRotation, double rotations, double holes) {
		double ret;
		if (length > 0 && feedPerRotation > 0 && rotations > 0 && holes > 0) {
			// This is the same formula as latheTime, multiplied by the number of holes instead of
			// strokes.
			double a = 60 * length;
			double b = feedPerRotation * rotations;
			double c = a / b;
			ret = c * holes;

		} else {
			ret = 0d;
		}
		return ret;

	}

	/**
	 * Výpočet posuvu na zub z posuvu za minutu, počtu zubů a otáček
	 * 
	 * @param feedPerMinute
	 * @param teeth
	 * @param rotations
	 * @return
	 */
	public static double feedPerTooth2(double feedPerMinute, double teeth, double rotations) {
		if (feedPerMinute > 0 && teeth > 0 && rotations > 0) {
			// For example, 400 per minute with 4 teeth at 1000 rpm gives 400 / 4000 = 0.1.
			return feedPerMinute / (teeth * rotations);
		} else {
			return 0d;
		}
	}

	/**
	 * Both lists stay null until initDrillSizes runs. Calling getDrillSize before that throws
	 * NullPointerException in its loop.
	 */
	private static List<DrillSize> sizesM;
	private static List<DrillSize> sizesMF;

	/**
	 * There is no null guard here: every call replaces both lists with fresh ones, unlike
	 * initFormSeries. Rows keep table order, which is the order getDrillSize returns them in.
	 */
	public static void initDrillSizes() {
		sizesM = new ArrayList<DrillSize>();
		sizesM.add(new DrillSize(1.0, 0.25, 0.729, 0.785, 0.750));
		sizesM.add(new DrillSize(1.1, 0.25, 0.829, 0.885, 0.850));
		sizesM.add(new DrillSize(1.2, 0.25, 0.929, 0.989, 0.950));
		sizesM.add(new DrillSize(1.4, 0.3, 1.075, 1.142, 1.100));
		sizesM.add(new DrillSize(1.6, 0.35, 1.221, 1.321, 1.250));
		sizesM.add(new DrillSize(1.8, 0.35, 1.421, 1.521, 1.450));
		sizesM.add(new DrillSize(2.0, 0.4, 1.567, 1.679, 1.600));
		sizesM.add(new DrillSize(2.2, 0.45, 1.713, 1.838, 1.750));
		sizesM.add(new DrillSize(2.5, 0.45, 2.013, 2.138, 2.050));
		sizesM.add(new DrillSize(3.0, 0.5, 2.459, 2.599, 2.500));
		sizesM.add(new DrillSize(3.5, 0.6, 2.850, 3.010, 2.900));
		sizesM.add(new DrillSize(4.0, 0.7, 3.242, 3.422, 3.300));
		sizesM.add(new DrillSize(4.5, 0.75, 3.688, 3.878, 3.700));
		sizesM.add(new DrillSize(5.0, 0.8, 4.134, 4.334, 4.200));
		sizesM.add(new DrillSize(6.0, 1.0, 4.917, 5.153, 5.000));
		sizesM.add(new DrillSize(7.0, 1.0, 5.917, 6.153, 6.000));
		sizesM.add(new DrillSize(8.0, 1.25, 6.647, 6.912, 6.800));
		sizesM.add(new DrillSize(9.0, 1.25, 7.647, 7.912, 7.800));
		sizesM.add(new DrillSize(10.0, 1.5, 8.367, 8.676, 8.500));
		sizesM.add(new DrillSize(11.0, 1.5, 9.376, 9.676, 9.500));
		sizesM.add(new DrillSize(12.0, 1.75, 10.106, 10.441, 10.200));
		sizesM.add(new DrillSize(14.0, 2.0, 11.835, 12.210, 12.000));
		sizesM.add(new DrillSize(16.0, 2.0, 13.835, 14.210, 14.000));
		sizesM.add(new DrillSize(18.0, 2.5, 15.294, 15.744, 15.500));
		sizesM.add(new DrillSize(20.0, 2.5, 17.294, 17.744, 17.500));
		sizesM.add(new DrillSize(22.0, 2.5, 19.294, 19.774, 19.500));
		sizesM.add(new DrillSize(24.0, 3.0, 20.752, 21.252, 21.000));
		sizesM.add(new DrillSize(27.0, 3.0, 23.752, 24.252, 24.000));
		sizesM.add(new DrillSize(30.0, 3.5, 26.211, 26.771, 26.500));
		sizesM.add(new DrillSize(33.0, 3.5, 29.211, 29.771, 29.500));
		sizesM.add(new DrillSize(36.0, 4.0, 31.670, 32.270, 32.000));
		sizesM.add(new DrillSize(39.0, 4.0, 34.670, 35.270, 35.000));
		sizesM.add(new DrillSize(42.0, 4.5, 37.129, 37.799, 37.500));
		sizesM.add(new DrillSize(45.0, 4.5, 40.129, 40.799, 40.500));
		sizesM.add(new DrillSize(48.0, 5.0, 42.587, 43.297, 43.000));
		sizesM.add(new DrillSize(52.0, 5.0, 46.587, 47.297, 47.000));
		sizesM.add(new DrillSize(56.0, 5.5, 50.046, 50.796, 50.500));
		sizesM.add(new DrillSize(60.0, 5.5, 54.046, 54.796, 54.500));
		sizesM.add(new DrillSize(64.0, 6.0, 57.505, 58.305, 58.000));
		sizesM.add(new DrillSize(68.0, 6.0, 61.505, 62.305, 62.000));

		sizesMF = new ArrayList<DrillSize>();
		sizesMF.add(new DrillSize(2.0, 0.25, 1.729, 1.774, 1.750));
		sizesMF.add(new DrillSize(2.2, 0.25, 1.929, 1.974, 1.950));
		sizesMF.add(new DrillSize(2.5, 0.35, 2.121, 2.221, 2.150));
		sizesMF.add(new DrillSize(3.0, 0.35, 2.621, 2.684, 2.650));
		sizesMF.add(new DrillSize(3.5, 0.35, 3.121, 3.184, 3.150));
		sizesMF.add(new DrillSize(4.0, 0.5, 3.459, 3.599, 3.500));
		sizesMF.add(new DrillSize(5.0, 0.5, 4.459, 4.599, 4.500));
		sizesMF.add(new DrillSize(6.0, 0.5, 5.459, 5.599, 5.500));
		// In the MF list one diameter can have several rows, and getDrillSize returns all of them
		// in this order.
		sizesMF.add(new DrillSize(6.0, 0.75, 5.188, 5.378, 5.200));
		sizesMF.add(new DrillSize(8.0, 0.75, 7.188, 7.378, 7.200));
		sizesMF.add(new DrillSize(8.0, 1.0, 6.917, 7.153, 7.000));
		sizesMF.add(new DrillSize(10.0, 0.75, 9.188, 9.378, 9.200));
		sizesMF.add(new DrillSize(10.0, 1.0, 8.917, 9.153, 9.000));
		sizesMF.add(new DrillSize(10.0, 1.25, 8.647, 8.912, 8.800));
		sizesMF.add(new DrillSize(12.0, 0.75, 11.188, 11.378, 11.200));
		sizesMF.add(new DrillSize(12.0, 1.0, 10.917, 11.153, 11.000));
		sizesMF.add(new DrillSize(12.0, 1.25, 10.647, 10.912, 10.800));
		sizesMF.add(new DrillSize(12.0, 1.5, 10.376, 10.676, 10.500));
		sizesMF.add(new DrillSize(14.0, 1.0, 12.917, 13.153, 13.000));
		sizesMF.add(new DrillSize(14.0, 1.25, 12.647, 12.912, 12.800));
		sizesMF.add(new DrillSize(14.0, 1.5, 12.376, 12.676, 12.500));
		sizesMF.add(new DrillSize(16.0, 1.0, 14.917, 15.153, 15.000));
		sizesMF.add(new DrillSize(16.0, 1.5, 14.376, 14.676, 14.500));
		sizesMF.add(new DrillSize(18.0, 1.0, 16.917, 17.153, 17.000));
		sizesMF.add(new DrillSize(18.0, 1.5, 16.376, 16.676, 16.500));
		sizesMF.add(new DrillSize(18.0, 2.0, 15.835, 16.210, 16.000));
		sizesMF.add(new DrillSize(20.0, 1.0, 18.917, 19.153, 19.000));
		sizesMF.add(new DrillSize(20.0, 1.5, 18.376, 18.676, 18.500));
		sizesMF.add(new DrillSize(20.0, 2.0, 17.835, 18.210, 18.000));
		sizesMF.add(new DrillSize(22.0, 1.0, 20.917, 21.153, 21.000));
		sizesMF.add(new DrillSize(22.0, 1.5, 20.376, 20.676, 20.500));
		sizesMF.add(new DrillSize(22.0, 2.0, 19.835, 20.210, 20.000));
		sizesMF.add(new DrillSize(24.0, 1.0, 22.917, 23.153, 23.000));
		sizesMF.add(new DrillSize(24.0, 1.5, 22.376, 22.676, 22.500));
		sizesMF.add(new DrillSize(24.0, 2.0, 21.835, 22.210, 22.000));
		sizesMF.add(new DrillSize(26.0, 1.0, 24.917, 25.153, 25.000));
		sizesMF.add(new DrillSize(26.0, 1.5, 24.376, 24.676, 24.500));
		sizesMF.add(new DrillSize(27.0, 1.5, 25.376, 25.676, 25.500));
		sizesMF.add(new DrillSize(27.0, 2.0, 24.835, 25.210, 25.000));
		sizesMF.add(new DrillSize(28.0, 1.5, 26.376, 26.676, 26.500));
	}

	/**
	 * Vrátí seznam průměrů vrtáku pro danou řadu závitů (type). Před použitím
	 * této funkce je nutné zavolat {@link #initDrillSizes}
	 * 
	 * @param type
	 *            Řada závitů, typu int. Pro řadu M je to 0, pro řadu MF je to 1
	 * @param diameter
	 *            Průměr závitu, jehož vrtáky hledáme
	 * @return Seznam objektů {@link DrillSize}, obsahujících informace o
	 *         vrtácích a povolených otvorech
	 */
	public static List<DrillSize> getDrillSize(int type, double diameter) {
		List<DrillSize> result = new ArrayList<DrillSize>();
		List<DrillSize> list;
		// Any type other than 0 selects the MF list.
		if (type == 0) {
			list = sizesM;
		} else {
			list = sizesMF;
		}

		for (DrillSize drillSize : list) {
			// This is an exact double comparison. The diameter must equal the table value, so 10.0
			// matches but a computed 9.9999999 yields an empty list.
			if (drillSize.diameter == diameter) {
				result.add(drillSize);
			}
		}

		return result;
	}

	/**
	 * The list is built only once, and later calls keep the existing one. getFormSeries returns
	 * null until this has run.
	 */
	public static void initFormSeries() {
		if (formSeries == null) {
			formSeries = new LinkedList<FormSerie>();
			FormSerie basicMSerie = new FormSerie("M základní řada DIN13");
			FormSerie fineMSerie = new FormSerie("M Jemná řada DIN13");
			FormSerie gSerie = new FormSerie("G  DIN EN ISO 228");
			FormSerie uncSerie = new FormSerie("UNC ASME B1.1");
			FormSerie unfSerie = new FormSerie("UNF ASME B1.1");

			formSeries.add(basicMSerie);
			formSeries.add(fineMSerie);
			formSeries.add(gSerie);
			formSeries.add(uncSerie);
			formSeries.add(unfSerie);

			// Závity a k nim korespondující posuvy, průměry vrtáku a úbytek
			// na průměr vrtáku; u palcových řad se počet závitů na palec
			// převádí na posuv v milimetrech

			basicMSerie.addSize(new FormSize("M 1.6", 1.6, new FormValue(0.35, 1.440, 0.020)));
			basicMSerie.addSize(new FormSize("M 2", 2.0, new FormValue(0.4, 1.820, 0.020)));
			basicMSerie.addSize(new FormSize("M 2.5", 2.5, new FormValue(0.45, 2.300, 0.020)));
			basicMSerie.addSize(new FormSize("M 3", 3.0, new FormValue(0.5, 2.800, 0.020)));
			basicMSerie.addSize(new FormSize("M 3.5", 3.5, new FormValue(0.6, 3.250, 0.030)));
			basicMSerie.addSize(new FormSize("M 4", 4.0, new FormValue(0.7, 3.700, 0.030)));
			basicMSerie.addSize(new FormSize("M 5", 5.0, new FormValue(0.8, 4.650, 0.030)));
			basicMSerie.addSize(new FormSize("M 6", 6.0, new FormValue(1.0, 5.550, 0.030)));
			basicMSerie.addSize(new FormSize("M 7", 7.0, new FormValue(1.0, 6.550, 0.030)));
			basicMSerie.addSize(new FormSize("M 8", 8.0, new FormValue(1.25, 7.450, 0.040)));
			basicMSerie.addSize(new FormSize("M 10", 10.0, new FormValue(1.5, 9.350, 0.040)));
			basicMSerie.addSize(new FormSize("M 12", 12.0, new FormValue(1.75, 11.200, 0.050)));
			basicMSerie.addSize(new FormSize("M 14", 14.0, new FormValue(2.0, 13.100, 0.050)));
			basicMSerie.addSize(new FormSize("M 16", 16.0, new FormValue(2.0, 15.100, 0.050)));
			basicMSerie.addSize(new FormSize("M 18", 18.0, new FormValue(2.5, 16.900, 0.050)));
			basicMSerie.addSize(new FormSize("M 20", 20.0, new FormValue(2.5, 18.900, 0.050)));

			fineMSerie.addSize(new FormSize("M 4", 4.0, new FormValue(0.5, 3.800, 0.020)));
			fineMSerie.addSize(new FormSize("M 5", 5.0, new FormValue(0.5, 4.800, 0.020)));
			// A size with several values gets its first value through the constructor and the rest
			// through addValue, and their order is kept.
			FormSize fineM6Size = new FormSize("M 6", 6.0, new FormValue(0.5, 5.800, 0.020));
			fineM6Size.addValue(new FormValue(0.75, 5.650, 0.030));
			fineMSerie.addSize(fineM6Size);
			fineMSerie.addSize(new FormSize("M 8", 8.0, new FormValue(1.0, 7.550, 0.030)));
			FormSize fineM10Size = new FormSize("M 10", 10.0, new FormValue(1.0, 9.550, 0.030));
			fineM10Size.addValue(new FormValue(1.25, 9.450, 0.040));
			fineMSerie.addSize(fineM10Size);
			FormSize fineM12Size = new FormSize("M 12", 12.0, new FormValue(1.0, 11.550, 0.030));
			fineM12Size.addValue(new FormValue(1.25, 11.450, 0.040));
			fineM12Size.addValue(new FormValue(1.5, 11.350, 0.040));
			fineMSerie.addSize(fineM12Size);
			FormSize fineM14Size = new FormSize("M 14", 14.0, new FormValue(1.0, 13.550, 0.030));
			fineM14Size.addValue(new FormValue(1.5, 13.350, 0.040));
			fineMSerie.addSize(fineM14Size);
			FormSize fineM16Size = new FormSize("M 16", 16.0, new FormValue(1.0, 15.550, 0.030));
			fineM16Size.addValue(new FormValue(1.5, 15.350, 0.040));
			fineMSerie.addSize(fineM16Size);
			fineMSerie.addSize(new FormSize("M 18", 18.0, new FormValue(1.5, 17.350, 0.040)));
			fineMSerie.addSize(new FormSize("M 20", 20.0, new FormValue(1.5, 19.350, 0.040)));
			fineMSerie.addSize(new FormSize("M 22", 22.0, new FormValue(1.5, 21.350, 0.040)));

			gSerie.addSize(new FormSize("G 1/8\"", 3.175, new FormValue(28, 9.250, 0.030, true)));
			gSerie.addSize(new FormSize("G 1/4\"", 6.35, new FormValue(19, 12.5, 0.040, true)));
			gSerie.addSize(new FormSize("G 3/8\"", 9.525, new FormValue(19, 16.0, 0.040, true)));
			gSerie.addSize(new FormSize("G 1/2\"", 12.7, new FormValue(14, 20.0, 0.050, true)));
			// 0.75 · 25.4 = 19.05. This is the same inch-to-millimetre conversion the other sizes
			// carry as literals, e.g. 1/8 · 25.4 = 3.175.
			gSerie.addSize(new FormSize("G 3/4\"", 0.75 * 25.4, new FormValue(14, 25.5, 0.050, true)));

			// The true flag stores the feed as 25.4 / 24 ≈ 1.058 rather than 24.
			uncSerie.addSize(new FormSize("UNC No.10", 4.826, new FormValue(24, 4.35, 0.040, true)));
			uncSerie.addSize(new FormSize("UNC 1/4\"", 6.35, new FormValue(20, 5.8, 0.040, true)));
			uncSerie.addSize(new FormSize("UNC 5/16\"", 7.9375, new FormValue(18, 7.3, 0.040, true)));
			uncSerie.addSize(new FormSize("UNC 3/8\"", 9.525, new FormValue(16, 8.8, 0.050, true)));
			uncSerie.addSize(new FormSize("UNC 7/16\"", 11.1125, new FormValue(14, 10.3, 0.050, true)));
			uncSerie.addSize(new FormSize("UNC 1/2\"", 12.7, new FormValue(13, 11.8, 0.050, true)));

			unfSerie.addSize(new FormSize("UNF No.10", 4.826, new FormValue(32, 4.45, 0.030, true)));
			unfSerie.addSize(new FormSize("UNF 1/4\"", 6.35, new FormValue(28, 5.95, 0.030, true)));
			unfSerie.addSize(new FormSize("UNF 5/16\"", 7.9375, new FormValue(24, 7.45, 0.040, true)));
			unfSerie.addSize(new FormSize("UNF 3/8\"", 9.525, new FormValue(24, 9.05, 0.040, true)));
			unfSerie.addSize(new FormSize("UNF 7/16\"", 11.1125, new FormValue(20, 10.55, 0.040, true)));
			unfSerie.addSize(new FormSize("UNF 1/2\"", 12.7, new FormValue(20, 12.15, 0.040, true)));
		}
	}

	public static List<FormSerie> getFormSeries() {

		return formSeries;
	}

	private static List<RoughnessRadius> roughnessRadiuses;

	/**
	 * The list is built only once. getRoughnessRadiuses returns null before the first call.
	 */
	public static void initRoughnessRadiuses() {
		if (roughnessRadiuses == null) {
			// The list keeps this ascending order.
			Double[] radiuses = { 0.1, 0.2, 0.4, 0.5, 0.8, 1.0, 1.2, 1.5, 1.6, 2.0, 2.4, 2.5, 3.0, 3.2, 3.5, 4.0, 5.0,
					6.0, 8.0, };
			roughnessRadiuses = new LinkedList<RoughnessRadius>();
			for (Double radius : radiuses) {
				roughnessRadiuses.add(new RoughnessRadius(radius.doubleValue()));
			}
		}
	}

	public static List<RoughnessRadius> getRoughnessRadiuses() {
		return roughnessRadiuses;
	}

}
