/*
 * Holds a second table of named int constants, using the same name scheme and tier order as the
 * class beside it but with its own values. Every number here is larger than any in that other
 * class, so the two never share a value. Its tiers fit together tighter, each one starting one
 * above the end of the tier below it, and the suffix-2 tier runs across most of the lowercase
 * letters instead of just a few. Values are compile-time constants, so code that uses them has to
 * be recompiled after any change.
 */
package app.res;

/**
 * The class cannot be created with new, and all members are static, so they are read through the
 * class name.
 */
public abstract class ResourceIdsTwo {
    /**
     * upperA, 2131689507, is one above lowerZ at 2131689506; the uppercase base tier then rises by
     * one per letter except from upperD 2131689510 to upperE 2131689512.
     */
    public static final int upperA = 2131689507;
    /**
     * The uppercase 0 tier has a few single gaps, for example upperA0 2131689560 to upperB0
     * 2131689562 and upperU0 2131689582 to upperV0 2131689584, so offsets between letters are not
     * fixed.
     */
    public static final int upperA0 = 2131689560;
    public static final int upperA1 = 2131689618;
    public static final int upperB = 2131689508;
    public static final int upperB0 = 2131689562;
    public static final int upperB1 = 2131689619;
    public static final int upperC = 2131689509;
    public static final int upperC0 = 2131689564;
    public static final int upperC1 = 2131689620;
    public static final int upperD = 2131689510;
    public static final int upperD0 = 2131689565;
    public static final int upperD1 = 2131689621;
    public static final int upperE = 2131689512;
    public static final int upperE0 = 2131689566;
    public static final int upperE1 = 2131689622;
    public static final int upperF = 2131689513;
    public static final int upperF0 = 2131689567;
    public static final int upperF1 = 2131689623;
    public static final int upperG = 2131689514;
    public static final int upperG0 = 2131689568;
    public static final int upperG1 = 2131689624;
    public static final int upperH = 2131689515;
    public static final int upperH0 = 2131689569;
    public static final int upperH1 = 2131689625;
    public static final int upperI = 2131689516;
    public static final int upperI0 = 2131689570;
    public static final int upperI1 = 2131689626;
    public static final int upperJ = 2131689517;
    public static final int upperJ0 = 2131689571;
    public static final int upperJ1 = 2131689627;
    public static final int upperK = 2131689518;
    public static final int upperK0 = 2131689572;
    public static final int upperK1 = 2131689628;
    public static final int upperL = 2131689519;
    public static final int upperL0 = 2131689573;
    /**
     * upperL1 is 2131689630, two above upperK1 at 2131689628.
     */
    public static final int upperL1 = 2131689630;
    public static final int upperM = 2131689520;
    public static final int upperM0 = 2131689574;
    public static final int upperM1 = 2131689631;
    public static final int upperN = 2131689521;
    public static final int upperN0 = 2131689575;
    public static final int upperN1 = 2131689632;
    public static final int upperO = 2131689522;
    public static final int upperO0 = 2131689576;
    public static final int upperO1 = 2131689633;
    public static final int upperP = 2131689523;
    public static final int upperP0 = 2131689577;
    public static final int upperP1 = 2131689634;
    public static final int upperQ = 2131689524;
    public static final int upperQ0 = 2131689578;
    public static final int upperQ1 = 2131689635;
    public static final int upperR = 2131689525;
    public static final int upperR0 = 2131689579;
    public static final int upperR1 = 2131689636;
    public static final int upperS = 2131689526;
    public static final int upperS0 = 2131689580;
    public static final int upperS1 = 2131689637;
    public static final int upperT = 2131689527;
    public static final int upperT0 = 2131689581;
    public static final int upperT1 = 2131689638;
    public static final int upperU = 2131689528;
    public static final int upperU0 = 2131689582;
    public static final int upperU1 = 2131689639;
    public static final int upperV = 2131689529;
    public static final int upperV0 = 2131689584;
    public static final int upperV1 = 2131689640;
    public static final int upperW = 2131689530;
    public static final int upperW0 = 2131689585;
    public static final int upperW1 = 2131689641;
    public static final int upperX = 2131689531;
    public static final int upperX0 = 2131689586;
    public static final int upperX1 = 2131689642;
    public static final int upperY = 2131689532;
    public static final int upperY0 = 2131689587;
    public static final int upperY1 = 2131689643;
    public static final int upperZ = 2131689533;
    public static final int upperZ0 = 2131689588;
    public static final int upperZ1 = 2131689644;
    /**
     * lowerA, at 2131689472, is the smallest value in the class; the lowercase base tier skips
     * from lowerC 2131689474 to lowerD 2131689476 and from lowerW 2131689496 to lowerX 2131689503.
     */
    public static final int lowerA = 2131689472;
    public static final int lowerA0 = 2131689534;
    public static final int lowerA1 = 2131689589;
    /**
     * Suffix-2 constants exist here for lowerA through lowerV only, with values from 2131689645 to
     * 2131689669, the highest tier, beginning right after upperZ1 at 2131689644.
     */
    public static final int lowerA2 = 2131689645;
    public static final int lowerB = 2131689473;
    public static final int lowerB0 = 2131689535;
    public static final int lowerB1 = 2131689590;
    public static final int lowerB2 = 2131689646;
    public static final int lowerC = 2131689474;
    public static final int lowerC0 = 2131689536;
    public static final int lowerC1 = 2131689591;
    public static final int lowerC2 = 2131689647;
    public static final int lowerD = 2131689476;
    public static final int lowerD0 = 2131689537;
    public static final int lowerD1 = 2131689592;
    public static final int lowerD2 = 2131689648;
    public static final int lowerE = 2131689477;
    public static final int lowerE0 = 2131689538;
    public static final int lowerE1 = 2131689593;
    public static final int lowerE2 = 2131689649;
    public static final int lowerF = 2131689478;
    public static final int lowerF0 = 2131689539;
    public static final int lowerF1 = 2131689594;
    public static final int lowerF2 = 2131689650;
    public static final int lowerG = 2131689479;
    public static final int lowerG0 = 2131689540;
    public static final int lowerG1 = 2131689595;
    public static final int lowerG2 = 2131689651;
    public static final int lowerH = 2131689480;
    public static final int lowerH0 = 2131689541;
    public static final int lowerH1 = 2131689596;
    public static final int lowerH2 = 2131689652;
    public static final int lowerI = 2131689481;
    public static final int lowerI0 = 2131689542;
    public static final int lowerI1 = 2131689597;
    /**
     * The suffix-2 tier skips from lowerH2 2131689652 to lowerI2 2131689656.
     */
    public static final int lowerI2 = 2131689656;
    public static final int lowerJ = 2131689482;
    public static final int lowerJ0 = 2131689543;
    public static final int lowerJ1 = 2131689598;
    public static final int lowerJ2 = 2131689657;
    public static final int lowerK = 2131689483;
    public static final int lowerK0 = 2131689544;
    /**
     * The suffix-1 tier skips from lowerJ1 2131689598 to lowerK1 2131689602.
     */
    public static final int lowerK1 = 2131689602;
    public static final int lowerK2 = 2131689658;
    public static final int lowerL = 2131689484;
    public static final int lowerL0 = 2131689545;
    public static final int lowerL1 = 2131689603;
    public static final int lowerL2 = 2131689659;
    public static final int lowerM = 2131689485;
    public static final int lowerM0 = 2131689546;
    public static final int lowerM1 = 2131689604;
    public static final int lowerM2 = 2131689660;
    public static final int lowerN = 2131689486;
    public static final int lowerN0 = 2131689547;
    public static final int lowerN1 = 2131689605;
    public static final int lowerN2 = 2131689661;
    public static final int lowerO = 2131689488;
    public static final int lowerO0 = 2131689548;
    public static final int lowerO1 = 2131689606;
    public static final int lowerO2 = 2131689662;
    public static final int lowerP = 2131689489;
    public static final int lowerP0 = 2131689549;
    public static final int lowerP1 = 2131689607;
    public static final int lowerP2 = 2131689663;
    public static final int lowerQ = 2131689490;
    public static final int lowerQ0 = 2131689550;
    public static final int lowerQ1 = 2131689608;
    public static final int lowerQ2 = 2131689664;
    public static final int lowerR = 2131689491;
    public static final int lowerR0 = 2131689551;
    public static final int lowerR1 = 2131689609;
    public static final int lowerR2 = 2131689665;
    public static final int lowerS = 2131689492;
    public static final int lowerS0 = 2131689552;
    public static final int lowerS1 = 2131689610;
    public static final int lowerS2 = 2131689666;
    public static final int lowerT = 2131689493;
    public static final int lowerT0 = 2131689553;
    public static final int lowerT1 = 2131689611;
    public static final int lowerT2 = 2131689667;
    public static final int lowerU = 2131689494;
    public static final int lowerU0 = 2131689554;
    public static final int lowerU1 = 2131689612;
    public static final int lowerU2 = 2131689668;
    public static final int lowerV = 2131689495;
    public static final int lowerV0 = 2131689555;
    public static final int lowerV1 = 2131689613;
    public static final int lowerV2 = 2131689669;
    /**
     * lowerW has no suffix-2 member here, and neither do X, Y and Z, so code that names lowerW2 on
     * this class will not compile.
     */
    public static final int lowerW = 2131689496;
    public static final int lowerW0 = 2131689556;
    public static final int lowerW1 = 2131689614;
    public static final int lowerX = 2131689503;
    public static final int lowerX0 = 2131689557;
    public static final int lowerX1 = 2131689615;
    public static final int lowerY = 2131689505;
    public static final int lowerY0 = 2131689558;
    public static final int lowerY1 = 2131689616;
    /**
     * lowerZ1, at 2131689617, sits one below upperA1 at 2131689618. The two classes share each
     * member name, so code that imports both by static wildcard must qualify each use with its
     * class name, or the name is ambiguous and will not compile.
     */
    public static final int lowerZ = 2131689506;
    public static final int lowerZ0 = 2131689559;
    public static final int lowerZ1 = 2131689617;
}
