/*
 * Declares a flat table of int constants in letter groups: uppercase groups A to Z and
 * lowercase-named groups A to Z. Each group has a bare member plus numbered members 0 to 6, except
 * that uppercase P to Z stop at 5. There is no state or method, so callers only read the fields
 * statically. Every field is static final with a literal initializer, which makes it a
 * compile-time constant that javac copies into each reading class, so an edited value reaches
 * callers only after they are recompiled. Read in the order lowercase bare, uppercase bare,
 * lowercase 0, uppercase 0 and so on up to 6, the values strictly ascend, so no two fields are
 * equal.
 */
package app.res;

/**
 * Abstract, so it cannot be created with new; it declares no constructor, so the implicit one is
 * public and a subclass would still compile and inherit every field.
 */
public abstract class ResourceIds2 {
	/**
	 * Bare uppercase members run from this 2131755273 up to resourceIdZ at 2131755517, all
	 * directly above the bare lowercase-named ones, whose highest, resourceIdLowerZ, is
	 * 2131755272.
	 */
	public static final int resourceIdA = 2131755273;
	/**
	 * The uppercase 0 members form one unbroken run: A0 is 2131755544 and each next letter adds 1,
	 * so Z0 is 2131755569, 25 above this value.
	 */
	public static final int resourceIdA0 = 2131755544;
	/**
	 * The uppercase 1 members follow the same pattern, rising by exactly 1 per letter from
	 * 2131755597 to Z1 at 2131755622.
	 */
	public static final int resourceIdA1 = 2131755597;
	/**
	 * The 2 members rise by 1 from 2131755649 only through U2 at 2131755669; V2 to Z2 are
	 * 2131755675, 678, 682, 686 and 687, so the letter offset does not give them.
	 */
	public static final int resourceIdA2 = 2131755649;
	/**
	 * From column 3 onward the steps between letters are uneven; this 2131755996 is the lowest
	 * uppercase 3 value, 12 above resourceIdLowerZ3 at 2131755984.
	 */
	public static final int resourceIdA3 = 2131755996;
	/**
	 * The uppercase 4 members start 1 above resourceIdLowerZ4 (2131756577) and end with Z4 at
	 * 2131756634.
	 */
	public static final int resourceIdA4 = 2131756578;
	/**
	 * The uppercase 5 members span 2131756679 to Z5 at 2131756727; the next value in the whole
	 * table, resourceIdLowerA6, is 2131756728.
	 */
	public static final int resourceIdA5 = 2131756679;
	/**
	 * Only A to O carry a 6 member; they range from 2131757227 here to O6 at 2131757349, the
	 * largest value in the class.
	 */
	public static final int resourceIdA6 = 2131757227;

	/**
	 * B is 3 above A at the bare level (2131755276 against 2131755273) but exactly 1 above it in
	 * columns 0, 1 and 2.
	 */
	public static final int resourceIdB = 2131755276;
	public static final int resourceIdB0 = 2131755545;
	public static final int resourceIdB1 = 2131755598;
	public static final int resourceIdB2 = 2131755650;
	/**
	 * B3 at 2131756012 is 16 above A3, the first of several wide steps in column 3.
	 */
	public static final int resourceIdB3 = 2131756012;
	public static final int resourceIdB4 = 2131756585;
	public static final int resourceIdB5 = 2131756682;
	public static final int resourceIdB6 = 2131757228;

	/**
	 * The bare C is 25 above B, 2131755301 against 2131755276, while C3 is just 1 above B3.
	 */
	public static final int resourceIdC = 2131755301;
	public static final int resourceIdC0 = 2131755546;
	public static final int resourceIdC1 = 2131755599;
	public static final int resourceIdC2 = 2131755651;
	public static final int resourceIdC3 = 2131756013;
	public static final int resourceIdC4 = 2131756587;
	public static final int resourceIdC5 = 2131756683;
	/**
	 * C6 at 2131757231 is 3 above B6.
	 */
	public static final int resourceIdC6 = 2131757231;

	/**
	 * The bare D, E and F are consecutive: 2131755321, 322 and 323.
	 */
	public static final int resourceIdD = 2131755321;
	public static final int resourceIdD0 = 2131755547;
	public static final int resourceIdD1 = 2131755600;
	public static final int resourceIdD2 = 2131755652;
	public static final int resourceIdD3 = 2131756031;
	/**
	 * D4 at 2131756600 begins a stretch where the 4 members rise by 1 through I4 at 2131756605.
	 */
	public static final int resourceIdD4 = 2131756600;
	public static final int resourceIdD5 = 2131756685;
	public static final int resourceIdD6 = 2131757253;

	/**
	 * E is exactly 1 above D in every column but 6, where E6 at 2131757255 is 2 above D6.
	 */
	public static final int resourceIdE = 2131755322;
	public static final int resourceIdE0 = 2131755548;
	public static final int resourceIdE1 = 2131755601;
	public static final int resourceIdE2 = 2131755653;
	public static final int resourceIdE3 = 2131756032;
	public static final int resourceIdE4 = 2131756601;
	public static final int resourceIdE5 = 2131756686;
	public static final int resourceIdE6 = 2131757255;

	/**
	 * The bare F, F3 and F4 are each 1 above E's, but F5 jumps 12, from 2131756686 to 2131756698.
	 */
	public static final int resourceIdF = 2131755323;
	public static final int resourceIdF0 = 2131755549;
	public static final int resourceIdF1 = 2131755602;
	public static final int resourceIdF2 = 2131755654;
	public static final int resourceIdF3 = 2131756033;
	public static final int resourceIdF4 = 2131756602;
	public static final int resourceIdF5 = 2131756698;
	public static final int resourceIdF6 = 2131757256;

	/**
	 * The bare G at 2131755337 is 14 above F, and G6 at 2131757264 is 8 above F6.
	 */
	public static final int resourceIdG = 2131755337;
	public static final int resourceIdG0 = 2131755550;
	public static final int resourceIdG1 = 2131755603;
	public static final int resourceIdG2 = 2131755655;
	public static final int resourceIdG3 = 2131756034;
	public static final int resourceIdG4 = 2131756603;
	public static final int resourceIdG5 = 2131756699;
	public static final int resourceIdG6 = 2131757264;

	/**
	 * H6 at 2131757265 directly follows G6, while H5 at 2131756701 is 2 above G5.
	 */
	public static final int resourceIdH = 2131755345;
	public static final int resourceIdH0 = 2131755551;
	public static final int resourceIdH1 = 2131755604;
	public static final int resourceIdH2 = 2131755656;
	public static final int resourceIdH3 = 2131756035;
	public static final int resourceIdH4 = 2131756604;
	public static final int resourceIdH5 = 2131756701;
	public static final int resourceIdH6 = 2131757265;

	/**
	 * I3 at 2131756061 is 26 above H3, though I0, I1, I2 and I4 each stay 1 above H's.
	 */
	public static final int resourceIdI = 2131755380;
	public static final int resourceIdI0 = 2131755552;
	public static final int resourceIdI1 = 2131755605;
	public static final int resourceIdI2 = 2131755657;
	public static final int resourceIdI3 = 2131756061;
	public static final int resourceIdI4 = 2131756605;
	public static final int resourceIdI5 = 2131756702;
	public static final int resourceIdI6 = 2131757271;

	/**
	 * J3 holds the widest step in column 3: 2131756308 against 2131756061 for I3, 247 apart.
	 */
	public static final int resourceIdJ = 2131755381;
	public static final int resourceIdJ0 = 2131755553;
	public static final int resourceIdJ1 = 2131755606;
	public static final int resourceIdJ2 = 2131755658;
	public static final int resourceIdJ3 = 2131756308;
	public static final int resourceIdJ4 = 2131756608;
	public static final int resourceIdJ5 = 2131756703;
	public static final int resourceIdJ6 = 2131757276;
	
	/**
	 * K3 and K6 each sit 1 above J's, at 2131756309 and 2131757277, but K4 is 3 above J4.
	 */
	public static final int resourceIdK = 2131755383;
	public static final int resourceIdK0 = 2131755554;
	public static final int resourceIdK1 = 2131755607;
	public static final int resourceIdK2 = 2131755659;
	public static final int resourceIdK3 = 2131756309;
	public static final int resourceIdK4 = 2131756611;
	public static final int resourceIdK5 = 2131756704;
	public static final int resourceIdK6 = 2131757277;

	/**
	 * L6 jumps 68 from K6; the last four 6 members, L6 to O6, are 2131757345, 346, 348 and 349.
	 */
	public static final int resourceIdL = 2131755413;
	public static final int resourceIdL0 = 2131755555;
	public static final int resourceIdL1 = 2131755608;
	public static final int resourceIdL2 = 2131755660;
	public static final int resourceIdL3 = 2131756330;
	public static final int resourceIdL4 = 2131756612;
	public static final int resourceIdL5 = 2131756706;
	public static final int resourceIdL6 = 2131757345;

	/**
	 * The bare M at 2131755414 is 1 above L, and M3 is 6 above L3.
	 */
	public static final int resourceIdM = 2131755414;
	public static final int resourceIdM0 = 2131755556;
	public static final int resourceIdM1 = 2131755609;
	public static final int resourceIdM2 = 2131755661;
	public static final int resourceIdM3 = 2131756336;
	public static final int resourceIdM4 = 2131756613;
	public static final int resourceIdM5 = 2131756707;
	public static final int resourceIdM6 = 2131757346;

	/**
	 * The bare N at 2131755430 is 16 above M, while N3 at 2131756337 is just 1 above M3.
	 */
	public static final int resourceIdN = 2131755430;
	public static final int resourceIdN0 = 2131755557;
	public static final int resourceIdN1 = 2131755610;
	public static final int resourceIdN2 = 2131755662;
	public static final int resourceIdN3 = 2131756337;
	public static final int resourceIdN4 = 2131756614;
	public static final int resourceIdN5 = 2131756709;
	public static final int resourceIdN6 = 2131757348;

	/**
	 * The bare O and P are 1 apart (2131755431, 2131755432); O3 at 2131756370 is 33 above N3.
	 */
	public static final int resourceIdO = 2131755431;
	public static final int resourceIdO0 = 2131755558;
	public static final int resourceIdO1 = 2131755611;
	public static final int resourceIdO2 = 2131755663;
	public static final int resourceIdO3 = 2131756370;
	public static final int resourceIdO4 = 2131756615;
	public static final int resourceIdO5 = 2131756710;
	public static final int resourceIdO6 = 2131757349;

	/**
	 * P is the first uppercase group without a 6 member; its highest value is P5 at 2131756711.
	 */
	public static final int resourceIdP = 2131755432;
	public static final int resourceIdP0 = 2131755559;
	public static final int resourceIdP1 = 2131755612;
	public static final int resourceIdP2 = 2131755664;
	public static final int resourceIdP3 = 2131756386;
	public static final int resourceIdP4 = 2131756616;
	public static final int resourceIdP5 = 2131756711;
	
	/**
	 * Q3 at 2131756421 is 35 above P3; Q5 at 2131756714 is 3 above P5.
	 */
	public static final int resourceIdQ = 2131755435;
	public static final int resourceIdQ0 = 2131755560;
	public static final int resourceIdQ1 = 2131755613;
	public static final int resourceIdQ2 = 2131755665;
	public static final int resourceIdQ3 = 2131756421;
	public static final int resourceIdQ4 = 2131756617;
	public static final int resourceIdQ5 = 2131756714;

	/**
	 * R3 at 2131756468 is 47 above Q3, while the bare R, R4 and R5 are each 1 above Q's.
	 */
	public static final int resourceIdR = 2131755436;
	public static final int resourceIdR0 = 2131755561;
	public static final int resourceIdR1 = 2131755614;
	public static final int resourceIdR2 = 2131755666;
	public static final int resourceIdR3 = 2131756468;
	public static final int resourceIdR4 = 2131756618;
	public static final int resourceIdR5 = 2131756715;
	
	/**
	 * S4 at 2131756622 is 4 above R4, while S3 and S5 are 1 above R3 and R5.
	 */
	public static final int resourceIdS = 2131755439;
	public static final int resourceIdS0 = 2131755562;
	public static final int resourceIdS1 = 2131755615;
	public static final int resourceIdS2 = 2131755667;
	public static final int resourceIdS3 = 2131756469;
	public static final int resourceIdS4 = 2131756622;
	public static final int resourceIdS5 = 2131756716;

	/**
	 * The bare T at 2131755511 is 72 above S and starts the bare run T to Z, which climbs by 1 to
	 * 2131755517.
	 */
	public static final int resourceIdT = 2131755511;
	public static final int resourceIdT0 = 2131755563;
	public static final int resourceIdT1 = 2131755616;
	public static final int resourceIdT2 = 2131755668;
	public static final int resourceIdT3 = 2131756479;
	public static final int resourceIdT4 = 2131756623;
	public static final int resourceIdT5 = 2131756717;

	/**
	 * U5 at 2131756719 is 2 above T5, while U3 is 1 above T3.
	 */
	public static final int resourceIdU = 2131755512;
	public static final int resourceIdU0 = 2131755564;
	public static final int resourceIdU1 = 2131755617;
	public static final int resourceIdU2 = 2131755669;
	public static final int resourceIdU3 = 2131756480;
	public static final int resourceIdU4 = 2131756624;
	public static final int resourceIdU5 = 2131756719;

	/**
	 * V2 at 2131755675 is the first 2 member off the plus-1 run, 6 above U2.
	 */
	public static final int resourceIdV = 2131755513;
	public static final int resourceIdV0 = 2131755565;
	public static final int resourceIdV1 = 2131755618;
	public static final int resourceIdV2 = 2131755675;
	public static final int resourceIdV3 = 2131756487;
	public static final int resourceIdV4 = 2131756625;
	public static final int resourceIdV5 = 2131756720;

	/**
	 * W3 at 2131756515 is 28 above V3, and W2 is 3 above V2.
	 */
	public static final int resourceIdW = 2131755514;
	public static final int resourceIdW0 = 2131755566;
	public static final int resourceIdW1 = 2131755619;
	public static final int resourceIdW2 = 2131755678;
	public static final int resourceIdW3 = 2131756515;
	public static final int resourceIdW4 = 2131756626;
	public static final int resourceIdW5 = 2131756723;
	
	/**
	 * X2 and X3 each step 4 from W's, to 2131755682 and 2131756519, while X4 steps 2.
	 */
	public static final int resourceIdX = 2131755515;
	public static final int resourceIdX0 = 2131755567;
	public static final int resourceIdX1 = 2131755620;
	public static final int resourceIdX2 = 2131755682;
	public static final int resourceIdX3 = 2131756519;
	public static final int resourceIdX4 = 2131756628;
	public static final int resourceIdX5 = 2131756724;

	/**
	 * Y4 at 2131756633 is 5 above X4; Y5 at 2131756726 is 2 above X5.
	 */
	public static final int resourceIdY = 2131755516;
	public static final int resourceIdY0 = 2131755568;
	public static final int resourceIdY1 = 2131755621;
	public static final int resourceIdY2 = 2131755686;
	public static final int resourceIdY3 = 2131756522;
	public static final int resourceIdY4 = 2131756633;
	public static final int resourceIdY5 = 2131756726;

	/**
	 * Z closes the uppercase groups; in every column its value is exactly 1 above Y's.
	 */
	public static final int resourceIdZ = 2131755517;
	public static final int resourceIdZ0 = 2131755569;
	public static final int resourceIdZ1 = 2131755622;
	public static final int resourceIdZ2 = 2131755687;
	public static final int resourceIdZ3 = 2131756523;
	public static final int resourceIdZ4 = 2131756634;
	public static final int resourceIdZ5 = 2131756727;

	/**
	 * resourceIdLowerA, 2131755035, is the smallest value in the class, and each lowercase-named
	 * numbered column ends just below the uppercase column of the same number.
	 */
	public static final int resourceIdLowerA = 2131755035;
	/**
	 * Lowercase 0 members run from 2131755518 up by exactly 1 to LowerZ0 at 2131755543, the value
	 * just under A0.
	 */
	public static final int resourceIdLowerA0 = 2131755518;
	/**
	 * Lowercase 1 members also climb by 1 from 2131755570, but only to LowerY1 at 2131755594;
	 * LowerZ1 is 2131755596.
	 */
	public static final int resourceIdLowerA1 = 2131755570;
	/**
	 * Lowercase 2 members fill 2131755623 through 2131755648 with no gaps, one per letter.
	 */
	public static final int resourceIdLowerA2 = 2131755623;
	/**
	 * LowerA3 at 2131755689 is 211 below LowerB3, the largest gap between neighbours in the
	 * lowercase 3 column.
	 */
	public static final int resourceIdLowerA3 = 2131755689;
	/**
	 * LowerA4, LowerA5 and LowerA6 come 2, 1 and 1 after the previous column's last value:
	 * 2131756525 after Z3, 2131756635 after Z4, 2131756728 after Z5.
	 */
	public static final int resourceIdLowerA4 = 2131756525;
	public static final int resourceIdLowerA5 = 2131756635;
	public static final int resourceIdLowerA6 = 2131756728;

	/**
	 * The bare LowerB is 3 above LowerA, while its 0, 1 and 2 members are each exactly 1 above
	 * LowerA's.
	 */
	public static final int resourceIdLowerB = 2131755038;
	public static final int resourceIdLowerB0 = 2131755519;
	public static final int resourceIdLowerB1 = 2131755571;
	public static final int resourceIdLowerB2 = 2131755624;
	public static final int resourceIdLowerB3 = 2131755900;
	public static final int resourceIdLowerB4 = 2131756526;
	public static final int resourceIdLowerB5 = 2131756636;
	public static final int resourceIdLowerB6 = 2131756729;

	/**
	 * The bare LowerC jumps 45 to 2131755083, and LowerC6 at 2131756732 is 3 above LowerB6.
	 */
	public static final int resourceIdLowerC = 2131755083;
	public static final int resourceIdLowerC0 = 2131755520;
	public static final int resourceIdLowerC1 = 2131755572;
	public static final int resourceIdLowerC2 = 2131755625;
	/**
	 * LowerC3 at 2131755927 is 27 above LowerB3 and starts a run that climbs by exactly 1 to
	 * LowerP3 at 2131755940.
	 */
	public static final int resourceIdLowerC3 = 2131755927;
	public static final int resourceIdLowerC4 = 2131756527;
	public static final int resourceIdLowerC5 = 2131756637;
	public static final int resourceIdLowerC6 = 2131756732;

	/**
	 * The bare LowerD, LowerE, LowerF and LowerG are consecutive, 2131755097 to 2131755100.
	 */
	public static final int resourceIdLowerD = 2131755097;
	public static final int resourceIdLowerD0 = 2131755521;
	public static final int resourceIdLowerD1 = 2131755573;
	public static final int resourceIdLowerD2 = 2131755626;
	public static final int resourceIdLowerD3 = 2131755928;
	public static final int resourceIdLowerD4 = 2131756528;
	public static final int resourceIdLowerD5 = 2131756640;
	public static final int resourceIdLowerD6 = 2131756733;

	/**
	 * LowerE4 at 2131756531 and LowerE5 at 2131756643 are each 3 above LowerD's.
	 */
	public static final int resourceIdLowerE = 2131755098;
	public static final int resourceIdLowerE0 = 2131755522;
	public static final int resourceIdLowerE1 = 2131755574;
	public static final int resourceIdLowerE2 = 2131755627;
	public static final int resourceIdLowerE3 = 2131755929;
	public static final int resourceIdLowerE4 = 2131756531;
	public static final int resourceIdLowerE5 = 2131756643;
	public static final int resourceIdLowerE6 = 2131756734;

	/**
	 * LowerF4 and LowerF5 each step 2 from LowerE's, to 2131756533 and 2131756645, while LowerF6
	 * steps 1.
	 */
	public static final int resourceIdLowerF = 2131755099;
	public static final int resourceIdLowerF0 = 2131755523;
	public static final int resourceIdLowerF1 = 2131755575;
	public static final int resourceIdLowerF2 = 2131755628;
	public static final int resourceIdLowerF3 = 2131755930;
	public static final int resourceIdLowerF4 = 2131756533;
	public static final int resourceIdLowerF5 = 2131756645;
	public static final int resourceIdLowerF6 = 2131756735;

	/**
	 * LowerG6 at 2131756745 is 10 above LowerF6, where the lowercase 6 column leaves its small
	 * steps.
	 */
	public static final int resourceIdLowerG = 2131755100;
	public static final int resourceIdLowerG0 = 2131755524;
	public static final int resourceIdLowerG1 = 2131755576;
	public static final int resourceIdLowerG2 = 2131755629;
	public static final int resourceIdLowerG3 = 2131755931;
	public static final int resourceIdLowerG4 = 2131756536;
	public static final int resourceIdLowerG5 = 2131756648;
	public static final int resourceIdLowerG6 = 2131756745;

	/**
	 * The bare LowerH at 2131755109 is 9 above LowerG, and LowerH6 is 36 above LowerG6.
	 */
	public static final int resourceIdLowerH = 2131755109;
	public static final int resourceIdLowerH0 = 2131755525;
	public static final int resourceIdLowerH1 = 2131755577;
	public static final int resourceIdLowerH2 = 2131755630;
	public static final int resourceIdLowerH3 = 2131755932;
	public static final int resourceIdLowerH4 = 2131756537;
	public static final int resourceIdLowerH5 = 2131756652;
	public static final int resourceIdLowerH6 = 2131756781;

	/**
	 * LowerI is 1 above LowerH in every column but 6, where LowerI6 at 2131756790 is 9 above.
	 */
	public static final int resourceIdLowerI = 2131755110;
	public static final int resourceIdLowerI0 = 2131755526;
	public static final int resourceIdLowerI1 = 2131755578;
	public static final int resourceIdLowerI2 = 2131755631;
	public static final int resourceIdLowerI3 = 2131755933;
	public static final int resourceIdLowerI4 = 2131756538;
	public static final int resourceIdLowerI5 = 2131756653;
	public static final int resourceIdLowerI6 = 2131756790;

	/**
	 * LowerJ4 at 2131756547 is 9 above LowerI4, and LowerJ6 at 2131756894 is 104 above LowerI6.
	 */
	public static final int resourceIdLowerJ = 2131755112;
	public static final int resourceIdLowerJ0 = 2131755527;
	public static final int resourceIdLowerJ1 = 2131755579;
	public static final int resourceIdLowerJ2 = 2131755632;
	public static final int resourceIdLowerJ3 = 2131755934;
	public static final int resourceIdLowerJ4 = 2131756547;
	public static final int resourceIdLowerJ5 = 2131756655;
	public static final int resourceIdLowerJ6 = 2131756894;

	/**
	 * The bare LowerK jumps 57 from LowerJ, to 2131755169; LowerK6 is 7 above LowerJ6.
	 */
	public static final int resourceIdLowerK = 2131755169;
	public static final int resourceIdLowerK0 = 2131755528;
	public static final int resourceIdLowerK1 = 2131755580;
	public static final int resourceIdLowerK2 = 2131755633;
	public static final int resourceIdLowerK3 = 2131755935;
	public static final int resourceIdLowerK4 = 2131756548;
	public static final int resourceIdLowerK5 = 2131756657;
	public static final int resourceIdLowerK6 = 2131756901;

	/**
	 * LowerL6 at 2131756926 is 25 above LowerK6, and the bare LowerL is 4 above LowerK.
	 */
	public static final int resourceIdLowerL = 2131755173;
	public static final int resourceIdLowerL0 = 2131755529;
	public static final int resourceIdLowerL1 = 2131755581;
	public static final int resourceIdLowerL2 = 2131755634;
	public static final int resourceIdLowerL3 = 2131755936;
	public static final int resourceIdLowerL4 = 2131756549;
	public static final int resourceIdLowerL5 = 2131756658;
	public static final int resourceIdLowerL6 = 2131756926;

	/**
	 * LowerM4 at 2131756553 is 4 above LowerL4, and LowerM6 is 24 above LowerL6.
	 */
	public static final int resourceIdLowerM = 2131755175;
	public static final int resourceIdLowerM0 = 2131755530;
	public static final int resourceIdLowerM1 = 2131755582;
	public static final int resourceIdLowerM2 = 2131755635;
	public static final int resourceIdLowerM3 = 2131755937;
	public static final int resourceIdLowerM4 = 2131756553;
	public static final int resourceIdLowerM5 = 2131756659;
	public static final int resourceIdLowerM6 = 2131756950;

	/**
	 * The bare LowerN at 2131755225 is 50 above LowerM, while LowerN6 is only 1 above LowerM6.
	 */
	public static final int resourceIdLowerN = 2131755225;
	public static final int resourceIdLowerN0 = 2131755531;
	public static final int resourceIdLowerN1 = 2131755583;
	public static final int resourceIdLowerN2 = 2131755636;
	public static final int resourceIdLowerN3 = 2131755938;
	public static final int resourceIdLowerN4 = 2131756554;
	public static final int resourceIdLowerN5 = 2131756660;
	public static final int resourceIdLowerN6 = 2131756951;

	/**
	 * LowerO6 at 2131757164 is the widest step in the lowercase 6 column, 213 above LowerN6.
	 */
	public static final int resourceIdLowerO = 2131755230;
	public static final int resourceIdLowerO0 = 2131755532;
	public static final int resourceIdLowerO1 = 2131755584;
	public static final int resourceIdLowerO2 = 2131755637;
	public static final int resourceIdLowerO3 = 2131755939;
	public static final int resourceIdLowerO4 = 2131756555;
	public static final int resourceIdLowerO5 = 2131756661;
	public static final int resourceIdLowerO6 = 2131757164;

	/**
	 * The bare LowerO, LowerP and LowerQ are consecutive, 2131755230 to 2131755232; LowerP6 is 9
	 * above LowerO6.
	 */
	public static final int resourceIdLowerP = 2131755231;
	public static final int resourceIdLowerP0 = 2131755533;
	public static final int resourceIdLowerP1 = 2131755585;
	public static final int resourceIdLowerP2 = 2131755638;
	public static final int resourceIdLowerP3 = 2131755940;
	public static final int resourceIdLowerP4 = 2131756556;
	public static final int resourceIdLowerP5 = 2131756662;
	public static final int resourceIdLowerP6 = 2131757173;

	/**
	 * LowerQ3 at 2131755951 ends the plus-1 run of the lowercase 3 column, 11 above LowerP3.
	 */
	public static final int resourceIdLowerQ = 2131755232;
	public static final int resourceIdLowerQ0 = 2131755534;
	public static final int resourceIdLowerQ1 = 2131755586;
	public static final int resourceIdLowerQ2 = 2131755639;
	public static final int resourceIdLowerQ3 = 2131755951;
	public static final int resourceIdLowerQ4 = 2131756558;
	public static final int resourceIdLowerQ5 = 2131756663;
	public static final int resourceIdLowerQ6 = 2131757175;

	/**
	 * LowerR6 at 2131757204 is 29 above LowerQ6, and LowerR3 is 14 above LowerQ3.
	 */
	public static final int resourceIdLowerR = 2131755239;
	public static final int resourceIdLowerR0 = 2131755535;
	public static final int resourceIdLowerR1 = 2131755587;
	public static final int resourceIdLowerR2 = 2131755640;
	public static final int resourceIdLowerR3 = 2131755965;
	public static final int resourceIdLowerR4 = 2131756559;
	public static final int resourceIdLowerR5 = 2131756665;
	public static final int resourceIdLowerR6 = 2131757204;

	/**
	 * LowerS4 at 2131756563 is 4 above LowerR4; LowerS5 is 3 above LowerR5.
	 */
	public static final int resourceIdLowerS = 2131755240;
	public static final int resourceIdLowerS0 = 2131755536;
	public static final int resourceIdLowerS1 = 2131755588;
	public static final int resourceIdLowerS2 = 2131755641;
	public static final int resourceIdLowerS3 = 2131755967;
	public static final int resourceIdLowerS4 = 2131756563;
	public static final int resourceIdLowerS5 = 2131756668;
	public static final int resourceIdLowerS6 = 2131757205;

	/**
	 * LowerT3 at 2131755972 and LowerT6 at 2131757210 are each 5 above LowerS's.
	 */
	public static final int resourceIdLowerT = 2131755242;
	public static final int resourceIdLowerT0 = 2131755537;
	public static final int resourceIdLowerT1 = 2131755589;
	public static final int resourceIdLowerT2 = 2131755642;
	public static final int resourceIdLowerT3 = 2131755972;
	public static final int resourceIdLowerT4 = 2131756565;
	public static final int resourceIdLowerT5 = 2131756670;
	public static final int resourceIdLowerT6 = 2131757210;

	/**
	 * LowerU6 at 2131757217 is 7 above LowerT6; LowerU3 is 3 above LowerT3.
	 */
	public static final int resourceIdLowerU = 2131755243;
	public static final int resourceIdLowerU0 = 2131755538;
	public static final int resourceIdLowerU1 = 2131755590;
	public static final int resourceIdLowerU2 = 2131755643;
	public static final int resourceIdLowerU3 = 2131755975;
	public static final int resourceIdLowerU4 = 2131756566;
	public static final int resourceIdLowerU5 = 2131756672;
	public static final int resourceIdLowerU6 = 2131757217;

	/**
	 * LowerV4 at 2131756572 is 6 above LowerU4; the bare LowerT through LowerW are consecutive,
	 * 2131755242 to 2131755245.
	 */
	public static final int resourceIdLowerV = 2131755244;
	public static final int resourceIdLowerV0 = 2131755539;
	public static final int resourceIdLowerV1 = 2131755591;
	public static final int resourceIdLowerV2 = 2131755644;
	public static final int resourceIdLowerV3 = 2131755976;
	public static final int resourceIdLowerV4 = 2131756572;
	public static final int resourceIdLowerV5 = 2131756673;
	public static final int resourceIdLowerV6 = 2131757218;

	/**
	 * LowerW3 at 2131755980 is 4 above LowerV3; LowerW6 is 1 above LowerV6.
	 */
	public static final int resourceIdLowerW = 2131755245;
	public static final int resourceIdLowerW0 = 2131755540;
	public static final int resourceIdLowerW1 = 2131755592;
	public static final int resourceIdLowerW2 = 2131755645;
	public static final int resourceIdLowerW3 = 2131755980;
	public static final int resourceIdLowerW4 = 2131756574;
	public static final int resourceIdLowerW5 = 2131756674;
	public static final int resourceIdLowerW6 = 2131757219;

	/**
	 * The bare LowerX at 2131755258 is 13 above LowerW, and LowerX5 is 2 above LowerW5.
	 */
	public static final int resourceIdLowerX = 2131755258;
	public static final int resourceIdLowerX0 = 2131755541;
	public static final int resourceIdLowerX1 = 2131755593;
	public static final int resourceIdLowerX2 = 2131755646;
	public static final int resourceIdLowerX3 = 2131755981;
	public static final int resourceIdLowerX4 = 2131756575;
	public static final int resourceIdLowerX5 = 2131756676;
	public static final int resourceIdLowerX6 = 2131757220;

	/**
	 * LowerY6 at 2131757222 is 2 above LowerX6; every other LowerY member is exactly 1 above
	 * LowerX's.
	 */
	public static final int resourceIdLowerY = 2131755259;
	public static final int resourceIdLowerY0 = 2131755542;
	public static final int resourceIdLowerY1 = 2131755594;
	public static final int resourceIdLowerY2 = 2131755647;
	public static final int resourceIdLowerY3 = 2131755982;
	public static final int resourceIdLowerY4 = 2131756576;
	public static final int resourceIdLowerY5 = 2131756677;
	public static final int resourceIdLowerY6 = 2131757222;

	/**
	 * LowerZ ends each lowercase column just below the matching uppercase start: LowerZ2 at
	 * 2131755648 precedes A2 at 2131755649, and LowerZ6 at 2131757224 is 3 below A6.
	 */
	public static final int resourceIdLowerZ = 2131755272;
	public static final int resourceIdLowerZ0 = 2131755543;
	public static final int resourceIdLowerZ1 = 2131755596;
	public static final int resourceIdLowerZ2 = 2131755648;
	public static final int resourceIdLowerZ3 = 2131755984;
	public static final int resourceIdLowerZ4 = 2131756577;
	public static final int resourceIdLowerZ5 = 2131756678;
	public static final int resourceIdLowerZ6 = 2131757224;
}
