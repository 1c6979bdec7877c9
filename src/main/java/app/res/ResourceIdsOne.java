/*
 * Holds one fixed table of named int constants and nothing else: no methods, no instance state and
 * no behaviour. Names follow one scheme, a case prefix plus a letter plus an optional digit
 * suffix, and sorting the values puts them into tiers: lowercase base, uppercase base, lowercase
 * 0, uppercase 0, lowercase 1, uppercase 1, then lowercase 2. Each value is a compile-time
 * constant, so it is copied into referring classes when they compile, and a changed number reaches
 * them only after they are recompiled too.
 */
package app.res;

/**
 * Being abstract, the class cannot be created with new, yet every member is static and is reached
 * through the class name alone, so no instance is ever needed.
 */
public abstract class ResourceIdsOne {
    /**
     * Within each tier the values rise with the letter, but not by a fixed step, so a letter's
     * value cannot be derived from upperA by adding an offset; read the named constant instead.
     */
    public static final int upperA = 2131493042;
    /**
     * The uppercase 0 tier starts right after the lowercase 0 tier: lowerZ0 is 2131493135 and
     * upperA0 is one more, 2131493136.
     */
    public static final int upperA0 = 2131493136;
    public static final int upperA1 = 2131493228;
    public static final int upperB = 2131493043;
    public static final int upperB0 = 2131493137;
    public static final int upperB1 = 2131493231;
    public static final int upperC = 2131493044;
    public static final int upperC0 = 2131493138;
    public static final int upperC1 = 2131493233;
    public static final int upperD = 2131493045;
    public static final int upperD0 = 2131493140;
    public static final int upperD1 = 2131493235;
    public static final int upperE = 2131493046;
    public static final int upperE0 = 2131493141;
    public static final int upperE1 = 2131493236;
    /**
     * Here the step skips a number: upperE is 2131493046 and upperF is 2131493048.
     */
    public static final int upperF = 2131493048;
    public static final int upperF0 = 2131493142;
    public static final int upperF1 = 2131493249;
    public static final int upperG = 2131493049;
    public static final int upperG0 = 2131493143;
    public static final int upperG1 = 2131493250;
    public static final int upperH = 2131493050;
    public static final int upperH0 = 2131493144;
    public static final int upperH1 = 2131493251;
    public static final int upperI = 2131493051;
    public static final int upperI0 = 2131493145;
    public static final int upperI1 = 2131493259;
    public static final int upperJ = 2131493052;
    public static final int upperJ0 = 2131493146;
    public static final int upperJ1 = 2131493263;
    public static final int upperK = 2131493053;
    public static final int upperK0 = 2131493147;
    public static final int upperK1 = 2131493274;
    public static final int upperL = 2131493054;
    public static final int upperL0 = 2131493148;
    public static final int upperL1 = 2131493275;
    public static final int upperM = 2131493055;
    public static final int upperM0 = 2131493149;
    public static final int upperM1 = 2131493276;
    public static final int upperN = 2131493056;
    public static final int upperN0 = 2131493150;
    public static final int upperN1 = 2131493277;
    public static final int upperO = 2131493057;
    public static final int upperO0 = 2131493151;
    public static final int upperO1 = 2131493278;
    public static final int upperP = 2131493058;
    public static final int upperP0 = 2131493152;
    public static final int upperP1 = 2131493279;
    public static final int upperQ = 2131493059;
    public static final int upperQ0 = 2131493153;
    public static final int upperQ1 = 2131493280;
    public static final int upperR = 2131493060;
    public static final int upperR0 = 2131493154;
    public static final int upperR1 = 2131493281;
    public static final int upperS = 2131493061;
    public static final int upperS0 = 2131493156;
    public static final int upperS1 = 2131493282;
    public static final int upperT = 2131493062;
    public static final int upperT0 = 2131493162;
    public static final int upperT1 = 2131493283;
    /**
     * The uppercase base tier jumps twice near its end, from upperT 2131493062 to upperU
     * 2131493070 and then to upperV 2131493081.
     */
    public static final int upperU = 2131493070;
    public static final int upperU0 = 2131493163;
    public static final int upperU1 = 2131493284;
    public static final int upperV = 2131493081;
    public static final int upperV0 = 2131493172;
    public static final int upperV1 = 2131493296;
    public static final int upperW = 2131493082;
    public static final int upperW0 = 2131493173;
    public static final int upperW1 = 2131493301;
    public static final int upperX = 2131493083;
    public static final int upperX0 = 2131493174;
    /**
     * The uppercase 1 tier has the widest spread, jumping from upperW1 2131493301 to upperX1
     * 2131493378.
     */
    public static final int upperX1 = 2131493378;
    public static final int upperY = 2131493084;
    public static final int upperY0 = 2131493175;
    public static final int upperY1 = 2131493379;
    public static final int upperZ = 2131493085;
    public static final int upperZ0 = 2131493176;
    public static final int upperZ1 = 2131493380;
    /**
     * lowerA, at 2131492896, is the smallest value in the class, and lowerZ, at 2131493041, sits
     * one below upperA, so the lowercase base tier lies wholly beneath the uppercase one.
     */
    public static final int lowerA = 2131492896;
    public static final int lowerA0 = 2131493086;
    public static final int lowerA1 = 2131493177;
    /**
     * Only A, B and C carry a suffix-2 constant in this class; their values, 2131493394 to
     * 2131493396, lie above every other one, past a gap of thirteen after upperZ1's 2131493380.
     */
    public static final int lowerA2 = 2131493394;
    public static final int lowerB = 2131492899;
    public static final int lowerB0 = 2131493089;
    public static final int lowerB1 = 2131493178;
    public static final int lowerB2 = 2131493395;
    public static final int lowerC = 2131492900;
    public static final int lowerC0 = 2131493091;
    public static final int lowerC1 = 2131493182;
    public static final int lowerC2 = 2131493396;
    public static final int lowerD = 2131492901;
    public static final int lowerD0 = 2131493092;
    public static final int lowerD1 = 2131493193;
    public static final int lowerE = 2131492906;
    public static final int lowerE0 = 2131493095;
    public static final int lowerE1 = 2131493194;
    public static final int lowerF = 2131492908;
    public static final int lowerF0 = 2131493096;
    public static final int lowerF1 = 2131493195;
    public static final int lowerG = 2131492921;
    public static final int lowerG0 = 2131493098;
    public static final int lowerG1 = 2131493197;
    public static final int lowerH = 2131492923;
    public static final int lowerH0 = 2131493100;
    public static final int lowerH1 = 2131493198;
    public static final int lowerI = 2131492925;
    public static final int lowerI0 = 2131493101;
    public static final int lowerI1 = 2131493199;
    public static final int lowerJ = 2131492926;
    public static final int lowerJ0 = 2131493105;
    public static final int lowerJ1 = 2131493200;
    public static final int lowerK = 2131492936;
    public static final int lowerK0 = 2131493106;
    public static final int lowerK1 = 2131493205;
    public static final int lowerL = 2131492937;
    public static final int lowerL0 = 2131493107;
    public static final int lowerL1 = 2131493206;
    public static final int lowerM = 2131492939;
    public static final int lowerM0 = 2131493108;
    public static final int lowerM1 = 2131493207;
    public static final int lowerN = 2131492942;
    public static final int lowerN0 = 2131493110;
    public static final int lowerN1 = 2131493213;
    public static final int lowerO = 2131492943;
    public static final int lowerO0 = 2131493111;
    public static final int lowerO1 = 2131493215;
    /**
     * Letters within a tier need not sit close together: lowerO is 2131492943 but lowerP is
     * 2131493005.
     */
    public static final int lowerP = 2131493005;
    public static final int lowerP0 = 2131493112;
    public static final int lowerP1 = 2131493216;
    public static final int lowerQ = 2131493012;
    public static final int lowerQ0 = 2131493113;
    public static final int lowerQ1 = 2131493217;
    public static final int lowerR = 2131493013;
    public static final int lowerR0 = 2131493114;
    public static final int lowerR1 = 2131493218;
    public static final int lowerS = 2131493019;
    public static final int lowerS0 = 2131493116;
    public static final int lowerS1 = 2131493219;
    public static final int lowerT = 2131493020;
    public static final int lowerT0 = 2131493118;
    public static final int lowerT1 = 2131493220;
    public static final int lowerU = 2131493036;
    public static final int lowerU0 = 2131493119;
    public static final int lowerU1 = 2131493221;
    public static final int lowerV = 2131493037;
    public static final int lowerV0 = 2131493128;
    public static final int lowerV1 = 2131493222;
    public static final int lowerW = 2131493038;
    public static final int lowerW0 = 2131493129;
    public static final int lowerW1 = 2131493223;
    public static final int lowerX = 2131493039;
    public static final int lowerX0 = 2131493133;
    public static final int lowerX1 = 2131493224;
    public static final int lowerY = 2131493040;
    public static final int lowerY0 = 2131493134;
    public static final int lowerY1 = 2131493226;
    /**
     * lowerZ1, at 2131493227, sits just below upperA1 at 2131493228. No two constants here share a
     * value, and the tiers abut, so a value added or changed inside any tier must be checked
     * against all the others to keep that true.
     */
    public static final int lowerZ = 2131493041;
    public static final int lowerZ0 = 2131493135;
    public static final int lowerZ1 = 2131493227;
}
