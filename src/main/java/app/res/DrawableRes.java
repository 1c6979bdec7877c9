/*
 * Holds 427 int constants, DRAWABLE_1 through DRAWABLE_427, whose values rise strictly from
 * 2131230895 to 2131232436, so a larger suffix always means a larger value. The class has no state
 * and no methods, and callers read the fields directly. Each field is static final with a literal
 * initializer, so Java treats it as a compile-time constant and copies the value into every class
 * that reads it. A changed value therefore reaches other classes only after they are recompiled.
 * Because the class is abstract, it cannot be instantiated on its own.
 */
package app.res;

/**
 * Drawable 资源 ID 常量，按 ID 升序编号
 */
public abstract class DrawableRes {

    /**
     * DRAWABLE_1 holds the smallest value in the class, so a test such as v < DRAWABLE_1 rules out
     * every field here. It starts a run of three consecutive ints, 2131230895 to 2131230897, that
     * ends at DRAWABLE_3.
     */
    public static final int DRAWABLE_1 = 2131230895;

    /**
     * Adding two of these values overflows int. DRAWABLE_1 + DRAWABLE_2 = 4262461791, which is
     * above 2147483647, so the sum wraps to -32505505. Sums and midpoints must be taken in long; a
     * difference stays small and safe, for example DRAWABLE_2 - DRAWABLE_1 = 1.
     */
    public static final int DRAWABLE_2 = 2131230896;

    /**
     * These fields are constant expressions, so they may serve as switch case labels. No two
     * fields share a value, so any mix of them fits in one switch without a duplicate-label
     * compile error.
     */
    public static final int DRAWABLE_3 = 2131230897;

    /**
     * DRAWABLE_4 is 15 above DRAWABLE_3 (2131230912 - 2131230897). The suffix counts fields, not
     * value offsets, so it cannot be added to DRAWABLE_1 to get a value: DRAWABLE_1 + 3 =
     * 2131230898, not 2131230912.
     */
    public static final int DRAWABLE_4 = 2131230912;

    /**
     * DRAWABLE_5 and DRAWABLE_6 are the consecutive pair 2131230929 and 2131230930, 17 above
     * DRAWABLE_4.
     */
    public static final int DRAWABLE_5 = 2131230929;

    public static final int DRAWABLE_6 = 2131230930;

    /**
     * DRAWABLE_7 through DRAWABLE_14 run without a break from 2131230968 to 2131230975. The check
     * DRAWABLE_7 <= v && v <= DRAWABLE_14 therefore matches exactly these eight fields and no
     * other int.
     */
    public static final int DRAWABLE_7 = 2131230968;

    public static final int DRAWABLE_8 = 2131230969;

    public static final int DRAWABLE_9 = 2131230970;

    public static final int DRAWABLE_10 = 2131230971;

    public static final int DRAWABLE_11 = 2131230972;

    public static final int DRAWABLE_12 = 2131230973;

    public static final int DRAWABLE_13 = 2131230974;

    public static final int DRAWABLE_14 = 2131230975;

    /**
     * DRAWABLE_15 and DRAWABLE_16 are the pair 2131230980 and 2131230981, 5 above DRAWABLE_14.
     */
    public static final int DRAWABLE_15 = 2131230980;

    public static final int DRAWABLE_16 = 2131230981;

    /**
     * DRAWABLE_17 starts the longest unbroken run, which goes through DRAWABLE_172 (2131231061 to
     * 2131231216, 156 fields). Inside this run only, value = DRAWABLE_17 + (n - 17). For example,
     * DRAWABLE_100 = 2131231061 + 83 = 2131231144.
     */
    public static final int DRAWABLE_17 = 2131231061;

    public static final int DRAWABLE_18 = 2131231062;

    public static final int DRAWABLE_19 = 2131231063;

    public static final int DRAWABLE_20 = 2131231064;

    public static final int DRAWABLE_21 = 2131231065;

    public static final int DRAWABLE_22 = 2131231066;

    public static final int DRAWABLE_23 = 2131231067;

    public static final int DRAWABLE_24 = 2131231068;

    public static final int DRAWABLE_25 = 2131231069;

    public static final int DRAWABLE_26 = 2131231070;

    public static final int DRAWABLE_27 = 2131231071;

    public static final int DRAWABLE_28 = 2131231072;

    public static final int DRAWABLE_29 = 2131231073;

    public static final int DRAWABLE_30 = 2131231074;

    public static final int DRAWABLE_31 = 2131231075;

    public static final int DRAWABLE_32 = 2131231076;

    public static final int DRAWABLE_33 = 2131231077;

    public static final int DRAWABLE_34 = 2131231078;

    public static final int DRAWABLE_35 = 2131231079;

    public static final int DRAWABLE_36 = 2131231080;

    public static final int DRAWABLE_37 = 2131231081;

    public static final int DRAWABLE_38 = 2131231082;

    public static final int DRAWABLE_39 = 2131231083;

    public static final int DRAWABLE_40 = 2131231084;

    public static final int DRAWABLE_41 = 2131231085;

    public static final int DRAWABLE_42 = 2131231086;

    public static final int DRAWABLE_43 = 2131231087;

    public static final int DRAWABLE_44 = 2131231088;

    public static final int DRAWABLE_45 = 2131231089;

    public static final int DRAWABLE_46 = 2131231090;

    public static final int DRAWABLE_47 = 2131231091;

    public static final int DRAWABLE_48 = 2131231092;

    public static final int DRAWABLE_49 = 2131231093;

    public static final int DRAWABLE_50 = 2131231094;

    public static final int DRAWABLE_51 = 2131231095;

    public static final int DRAWABLE_52 = 2131231096;

    public static final int DRAWABLE_53 = 2131231097;

    public static final int DRAWABLE_54 = 2131231098;

    public static final int DRAWABLE_55 = 2131231099;

    public static final int DRAWABLE_56 = 2131231100;

    public static final int DRAWABLE_57 = 2131231101;

    public static final int DRAWABLE_58 = 2131231102;

    public static final int DRAWABLE_59 = 2131231103;

    public static final int DRAWABLE_60 = 2131231104;

    public static final int DRAWABLE_61 = 2131231105;

    public static final int DRAWABLE_62 = 2131231106;

    public static final int DRAWABLE_63 = 2131231107;

    public static final int DRAWABLE_64 = 2131231108;

    public static final int DRAWABLE_65 = 2131231109;

    public static final int DRAWABLE_66 = 2131231110;

    public static final int DRAWABLE_67 = 2131231111;

    public static final int DRAWABLE_68 = 2131231112;

    public static final int DRAWABLE_69 = 2131231113;

    public static final int DRAWABLE_70 = 2131231114;

    public static final int DRAWABLE_71 = 2131231115;

    public static final int DRAWABLE_72 = 2131231116;

    public static final int DRAWABLE_73 = 2131231117;

    public static final int DRAWABLE_74 = 2131231118;

    public static final int DRAWABLE_75 = 2131231119;

    public static final int DRAWABLE_76 = 2131231120;

    public static final int DRAWABLE_77 = 2131231121;

    public static final int DRAWABLE_78 = 2131231122;

    public static final int DRAWABLE_79 = 2131231123;

    public static final int DRAWABLE_80 = 2131231124;

    public static final int DRAWABLE_81 = 2131231125;

    public static final int DRAWABLE_82 = 2131231126;

    public static final int DRAWABLE_83 = 2131231127;

    public static final int DRAWABLE_84 = 2131231128;

    public static final int DRAWABLE_85 = 2131231129;

    public static final int DRAWABLE_86 = 2131231130;

    public static final int DRAWABLE_87 = 2131231131;

    public static final int DRAWABLE_88 = 2131231132;

    public static final int DRAWABLE_89 = 2131231133;

    public static final int DRAWABLE_90 = 2131231134;

    public static final int DRAWABLE_91 = 2131231135;

    public static final int DRAWABLE_92 = 2131231136;

    public static final int DRAWABLE_93 = 2131231137;

    public static final int DRAWABLE_94 = 2131231138;

    public static final int DRAWABLE_95 = 2131231139;

    public static final int DRAWABLE_96 = 2131231140;

    public static final int DRAWABLE_97 = 2131231141;

    public static final int DRAWABLE_98 = 2131231142;

    public static final int DRAWABLE_99 = 2131231143;

    public static final int DRAWABLE_100 = 2131231144;

    public static final int DRAWABLE_101 = 2131231145;

    public static final int DRAWABLE_102 = 2131231146;

    public static final int DRAWABLE_103 = 2131231147;

    public static final int DRAWABLE_104 = 2131231148;

    public static final int DRAWABLE_105 = 2131231149;

    public static final int DRAWABLE_106 = 2131231150;

    public static final int DRAWABLE_107 = 2131231151;

    public static final int DRAWABLE_108 = 2131231152;

    public static final int DRAWABLE_109 = 2131231153;

    public static final int DRAWABLE_110 = 2131231154;

    public static final int DRAWABLE_111 = 2131231155;

    public static final int DRAWABLE_112 = 2131231156;

    public static final int DRAWABLE_113 = 2131231157;

    public static final int DRAWABLE_114 = 2131231158;

    public static final int DRAWABLE_115 = 2131231159;

    public static final int DRAWABLE_116 = 2131231160;

    public static final int DRAWABLE_117 = 2131231161;

    public static final int DRAWABLE_118 = 2131231162;

    public static final int DRAWABLE_119 = 2131231163;

    public static final int DRAWABLE_120 = 2131231164;

    public static final int DRAWABLE_121 = 2131231165;

    public static final int DRAWABLE_122 = 2131231166;

    public static final int DRAWABLE_123 = 2131231167;

    public static final int DRAWABLE_124 = 2131231168;

    public static final int DRAWABLE_125 = 2131231169;

    public static final int DRAWABLE_126 = 2131231170;

    public static final int DRAWABLE_127 = 2131231171;

    public static final int DRAWABLE_128 = 2131231172;

    public static final int DRAWABLE_129 = 2131231173;

    public static final int DRAWABLE_130 = 2131231174;

    public static final int DRAWABLE_131 = 2131231175;

    public static final int DRAWABLE_132 = 2131231176;

    public static final int DRAWABLE_133 = 2131231177;

    public static final int DRAWABLE_134 = 2131231178;

    public static final int DRAWABLE_135 = 2131231179;

    public static final int DRAWABLE_136 = 2131231180;

    public static final int DRAWABLE_137 = 2131231181;

    public static final int DRAWABLE_138 = 2131231182;

    public static final int DRAWABLE_139 = 2131231183;

    public static final int DRAWABLE_140 = 2131231184;

    public static final int DRAWABLE_141 = 2131231185;

    public static final int DRAWABLE_142 = 2131231186;

    public static final int DRAWABLE_143 = 2131231187;

    public static final int DRAWABLE_144 = 2131231188;

    public static final int DRAWABLE_145 = 2131231189;

    public static final int DRAWABLE_146 = 2131231190;

    public static final int DRAWABLE_147 = 2131231191;

    public static final int DRAWABLE_148 = 2131231192;

    public static final int DRAWABLE_149 = 2131231193;

    public static final int DRAWABLE_150 = 2131231194;

    public static final int DRAWABLE_151 = 2131231195;

    public static final int DRAWABLE_152 = 2131231196;

    public static final int DRAWABLE_153 = 2131231197;

    public static final int DRAWABLE_154 = 2131231198;

    public static final int DRAWABLE_155 = 2131231199;

    public static final int DRAWABLE_156 = 2131231200;

    public static final int DRAWABLE_157 = 2131231201;

    public static final int DRAWABLE_158 = 2131231202;

    public static final int DRAWABLE_159 = 2131231203;

    public static final int DRAWABLE_160 = 2131231204;

    public static final int DRAWABLE_161 = 2131231205;

    public static final int DRAWABLE_162 = 2131231206;

    public static final int DRAWABLE_163 = 2131231207;

    public static final int DRAWABLE_164 = 2131231208;

    public static final int DRAWABLE_165 = 2131231209;

    public static final int DRAWABLE_166 = 2131231210;

    public static final int DRAWABLE_167 = 2131231211;

    public static final int DRAWABLE_168 = 2131231212;

    public static final int DRAWABLE_169 = 2131231213;

    public static final int DRAWABLE_170 = 2131231214;

    public static final int DRAWABLE_171 = 2131231215;

    public static final int DRAWABLE_172 = 2131231216;

    /**
     * DRAWABLE_173 = 2131231218 skips 2131231217 and ends the long run. Suffixes follow value
     * order, so a new field for 2131231217 would go between DRAWABLE_172 and DRAWABLE_173. Every
     * later name would then have to shift up by one to keep the ascending numbering.
     */
    public static final int DRAWABLE_173 = 2131231218;

    public static final int DRAWABLE_174 = 2131231219;

    public static final int DRAWABLE_175 = 2131231220;

    public static final int DRAWABLE_176 = 2131231221;

    public static final int DRAWABLE_177 = 2131231222;

    public static final int DRAWABLE_178 = 2131231223;

    public static final int DRAWABLE_179 = 2131231224;

    public static final int DRAWABLE_180 = 2131231225;

    public static final int DRAWABLE_181 = 2131231226;

    public static final int DRAWABLE_182 = 2131231227;

    public static final int DRAWABLE_183 = 2131231228;

    public static final int DRAWABLE_184 = 2131231229;

    public static final int DRAWABLE_185 = 2131231230;

    public static final int DRAWABLE_186 = 2131231231;

    public static final int DRAWABLE_187 = 2131231232;

    public static final int DRAWABLE_188 = 2131231233;

    public static final int DRAWABLE_189 = 2131231234;

    public static final int DRAWABLE_190 = 2131231235;

    /**
     * DRAWABLE_191 is 4 above DRAWABLE_190 (2131231235). It begins a run of nine consecutive
     * values, 2131231239 to 2131231247, that ends at DRAWABLE_199.
     */
    public static final int DRAWABLE_191 = 2131231239;

    public static final int DRAWABLE_192 = 2131231240;

    public static final int DRAWABLE_193 = 2131231241;

    public static final int DRAWABLE_194 = 2131231242;

    public static final int DRAWABLE_195 = 2131231243;

    public static final int DRAWABLE_196 = 2131231244;

    public static final int DRAWABLE_197 = 2131231245;

    public static final int DRAWABLE_198 = 2131231246;

    public static final int DRAWABLE_199 = 2131231247;

    /**
     * DRAWABLE_200 and DRAWABLE_201 are the pair 2131231278 and 2131231279, 31 above DRAWABLE_199.
     * A step of 3 follows before DRAWABLE_202.
     */
    public static final int DRAWABLE_200 = 2131231278;

    public static final int DRAWABLE_201 = 2131231279;

    /**
     * DRAWABLE_202 through DRAWABLE_215 are 14 consecutive values, 2131231282 to 2131231295.
     */
    public static final int DRAWABLE_202 = 2131231282;

    public static final int DRAWABLE_203 = 2131231283;

    public static final int DRAWABLE_204 = 2131231284;

    public static final int DRAWABLE_205 = 2131231285;

    public static final int DRAWABLE_206 = 2131231286;

    public static final int DRAWABLE_207 = 2131231287;

    public static final int DRAWABLE_208 = 2131231288;

    public static final int DRAWABLE_209 = 2131231289;

    public static final int DRAWABLE_210 = 2131231290;

    public static final int DRAWABLE_211 = 2131231291;

    public static final int DRAWABLE_212 = 2131231292;

    public static final int DRAWABLE_213 = 2131231293;

    public static final int DRAWABLE_214 = 2131231294;

    public static final int DRAWABLE_215 = 2131231295;

    /**
     * DRAWABLE_216 = 2131231510 is the largest step in the class, 215 above DRAWABLE_215. A table
     * indexed by v - DRAWABLE_1 would need 1542 slots (2131232436 - 2131230895 + 1) to reach every
     * field, and 1115 of those slots would match no field.
     */
    public static final int DRAWABLE_216 = 2131231510;

    /**
     * DRAWABLE_217 through DRAWABLE_219 are the three consecutive values 2131231529 to 2131231531,
     * 19 above DRAWABLE_216.
     */
    public static final int DRAWABLE_217 = 2131231529;

    public static final int DRAWABLE_218 = 2131231530;

    public static final int DRAWABLE_219 = 2131231531;

    /**
     * DRAWABLE_220 through DRAWABLE_250 are 31 consecutive values, 2131231568 to 2131231598.
     * Inside this run, DRAWABLE_n = 2131231568 + (n - 220).
     */
    public static final int DRAWABLE_220 = 2131231568;

    public static final int DRAWABLE_221 = 2131231569;

    public static final int DRAWABLE_222 = 2131231570;

    public static final int DRAWABLE_223 = 2131231571;

    public static final int DRAWABLE_224 = 2131231572;

    public static final int DRAWABLE_225 = 2131231573;

    public static final int DRAWABLE_226 = 2131231574;

    public static final int DRAWABLE_227 = 2131231575;

    public static final int DRAWABLE_228 = 2131231576;

    public static final int DRAWABLE_229 = 2131231577;

    public static final int DRAWABLE_230 = 2131231578;

    public static final int DRAWABLE_231 = 2131231579;

    public static final int DRAWABLE_232 = 2131231580;

    public static final int DRAWABLE_233 = 2131231581;

    public static final int DRAWABLE_234 = 2131231582;

    public static final int DRAWABLE_235 = 2131231583;

    public static final int DRAWABLE_236 = 2131231584;

    public static final int DRAWABLE_237 = 2131231585;

    public static final int DRAWABLE_238 = 2131231586;

    public static final int DRAWABLE_239 = 2131231587;

    public static final int DRAWABLE_240 = 2131231588;

    public static final int DRAWABLE_241 = 2131231589;

    public static final int DRAWABLE_242 = 2131231590;

    public static final int DRAWABLE_243 = 2131231591;

    public static final int DRAWABLE_244 = 2131231592;

    public static final int DRAWABLE_245 = 2131231593;

    public static final int DRAWABLE_246 = 2131231594;

    public static final int DRAWABLE_247 = 2131231595;

    public static final int DRAWABLE_248 = 2131231596;

    public static final int DRAWABLE_249 = 2131231597;

    public static final int DRAWABLE_250 = 2131231598;

    /**
     * DRAWABLE_251 is 36 above DRAWABLE_250 and starts a sparse stretch through DRAWABLE_262. The
     * steps in it are 15, 9, 1, 4, 10, 66, 4, 1, 25, 3 and 11, so a range check across this
     * stretch also matches many ints that no field names.
     */
    public static final int DRAWABLE_251 = 2131231634;

    public static final int DRAWABLE_252 = 2131231649;

    public static final int DRAWABLE_253 = 2131231658;

    public static final int DRAWABLE_254 = 2131231659;

    public static final int DRAWABLE_255 = 2131231663;

    public static final int DRAWABLE_256 = 2131231673;

    public static final int DRAWABLE_257 = 2131231739;

    public static final int DRAWABLE_258 = 2131231743;

    public static final int DRAWABLE_259 = 2131231744;

    public static final int DRAWABLE_260 = 2131231769;

    public static final int DRAWABLE_261 = 2131231772;

    public static final int DRAWABLE_262 = 2131231783;

    /**
     * DRAWABLE_263 through DRAWABLE_292 are 30 consecutive values, 2131231787 to 2131231816.
     */
    public static final int DRAWABLE_263 = 2131231787;

    public static final int DRAWABLE_264 = 2131231788;

    public static final int DRAWABLE_265 = 2131231789;

    public static final int DRAWABLE_266 = 2131231790;

    public static final int DRAWABLE_267 = 2131231791;

    public static final int DRAWABLE_268 = 2131231792;

    public static final int DRAWABLE_269 = 2131231793;

    public static final int DRAWABLE_270 = 2131231794;

    public static final int DRAWABLE_271 = 2131231795;

    public static final int DRAWABLE_272 = 2131231796;

    public static final int DRAWABLE_273 = 2131231797;

    public static final int DRAWABLE_274 = 2131231798;

    public static final int DRAWABLE_275 = 2131231799;

    public static final int DRAWABLE_276 = 2131231800;

    public static final int DRAWABLE_277 = 2131231801;

    public static final int DRAWABLE_278 = 2131231802;

    public static final int DRAWABLE_279 = 2131231803;

    public static final int DRAWABLE_280 = 2131231804;

    public static final int DRAWABLE_281 = 2131231805;

    public static final int DRAWABLE_282 = 2131231806;

    public static final int DRAWABLE_283 = 2131231807;

    public static final int DRAWABLE_284 = 2131231808;

    public static final int DRAWABLE_285 = 2131231809;

    public static final int DRAWABLE_286 = 2131231810;

    public static final int DRAWABLE_287 = 2131231811;

    public static final int DRAWABLE_288 = 2131231812;

    public static final int DRAWABLE_289 = 2131231813;

    public static final int DRAWABLE_290 = 2131231814;

    public static final int DRAWABLE_291 = 2131231815;

    public static final int DRAWABLE_292 = 2131231816;

    /**
     * DRAWABLE_293 skips 2131231817. DRAWABLE_293 through DRAWABLE_297 then run from 2131231818 to
     * 2131231822.
     */
    public static final int DRAWABLE_293 = 2131231818;

    public static final int DRAWABLE_294 = 2131231819;

    public static final int DRAWABLE_295 = 2131231820;

    public static final int DRAWABLE_296 = 2131231821;

    public static final int DRAWABLE_297 = 2131231822;

    /**
     * DRAWABLE_298 through DRAWABLE_305 are eight consecutive values, 2131231827 to 2131231834, 5
     * above DRAWABLE_297.
     */
    public static final int DRAWABLE_298 = 2131231827;

    public static final int DRAWABLE_299 = 2131231828;

    public static final int DRAWABLE_300 = 2131231829;

    public static final int DRAWABLE_301 = 2131231830;

    public static final int DRAWABLE_302 = 2131231831;

    public static final int DRAWABLE_303 = 2131231832;

    public static final int DRAWABLE_304 = 2131231833;

    public static final int DRAWABLE_305 = 2131231834;

    /**
     * Short runs with small gaps follow. DRAWABLE_306 to DRAWABLE_308 are 2131231839 to
     * 2131231841, then come DRAWABLE_309 at 2131231843 and the pair DRAWABLE_310 and DRAWABLE_311
     * at 2131231848 and 2131231849. DRAWABLE_312 to DRAWABLE_320 run from 2131231851 to
     * 2131231859.
     */
    public static final int DRAWABLE_306 = 2131231839;

    public static final int DRAWABLE_307 = 2131231840;

    public static final int DRAWABLE_308 = 2131231841;

    public static final int DRAWABLE_309 = 2131231843;

    public static final int DRAWABLE_310 = 2131231848;

    public static final int DRAWABLE_311 = 2131231849;

    public static final int DRAWABLE_312 = 2131231851;

    public static final int DRAWABLE_313 = 2131231852;

    public static final int DRAWABLE_314 = 2131231853;

    public static final int DRAWABLE_315 = 2131231854;

    public static final int DRAWABLE_316 = 2131231855;

    public static final int DRAWABLE_317 = 2131231856;

    public static final int DRAWABLE_318 = 2131231857;

    public static final int DRAWABLE_319 = 2131231858;

    public static final int DRAWABLE_320 = 2131231859;

    /**
     * DRAWABLE_321 through DRAWABLE_327 are scattered: 2131231869, 2131231870, 2131231874,
     * 2131231885, 2131231896, 2131231924 and 2131231945.
     */
    public static final int DRAWABLE_321 = 2131231869;

    public static final int DRAWABLE_322 = 2131231870;

    public static final int DRAWABLE_323 = 2131231874;

    public static final int DRAWABLE_324 = 2131231885;

    public static final int DRAWABLE_325 = 2131231896;

    public static final int DRAWABLE_326 = 2131231924;

    public static final int DRAWABLE_327 = 2131231945;

    /**
     * DRAWABLE_328 through DRAWABLE_333 are six consecutive values, 2131231951 to 2131231956.
     * DRAWABLE_334 then skips one value, and DRAWABLE_335 to DRAWABLE_337 run from 2131231969 to
     * 2131231971 before DRAWABLE_338 at 2131231990.
     */
    public static final int DRAWABLE_328 = 2131231951;

    public static final int DRAWABLE_329 = 2131231952;

    public static final int DRAWABLE_330 = 2131231953;

    public static final int DRAWABLE_331 = 2131231954;

    public static final int DRAWABLE_332 = 2131231955;

    public static final int DRAWABLE_333 = 2131231956;

    public static final int DRAWABLE_334 = 2131231958;

    public static final int DRAWABLE_335 = 2131231969;

    public static final int DRAWABLE_336 = 2131231970;

    public static final int DRAWABLE_337 = 2131231971;

    public static final int DRAWABLE_338 = 2131231990;

    /**
     * DRAWABLE_339 = 2131232092 is the second-largest step in the class, 102 above DRAWABLE_338
     * and 45 below DRAWABLE_340.
     */
    public static final int DRAWABLE_339 = 2131232092;

    /**
     * DRAWABLE_340 through DRAWABLE_365 are 26 consecutive values, 2131232137 to 2131232162.
     * DRAWABLE_366 skips 2131232163 and starts a second run of 16 that ends at DRAWABLE_381
     * (2131232179).
     */
    public static final int DRAWABLE_340 = 2131232137;

    public static final int DRAWABLE_341 = 2131232138;

    public static final int DRAWABLE_342 = 2131232139;

    public static final int DRAWABLE_343 = 2131232140;

    public static final int DRAWABLE_344 = 2131232141;

    public static final int DRAWABLE_345 = 2131232142;

    public static final int DRAWABLE_346 = 2131232143;

    public static final int DRAWABLE_347 = 2131232144;

    public static final int DRAWABLE_348 = 2131232145;

    public static final int DRAWABLE_349 = 2131232146;

    public static final int DRAWABLE_350 = 2131232147;

    public static final int DRAWABLE_351 = 2131232148;

    public static final int DRAWABLE_352 = 2131232149;

    public static final int DRAWABLE_353 = 2131232150;

    public static final int DRAWABLE_354 = 2131232151;

    public static final int DRAWABLE_355 = 2131232152;

    public static final int DRAWABLE_356 = 2131232153;

    public static final int DRAWABLE_357 = 2131232154;

    public static final int DRAWABLE_358 = 2131232155;

    public static final int DRAWABLE_359 = 2131232156;

    public static final int DRAWABLE_360 = 2131232157;

    public static final int DRAWABLE_361 = 2131232158;

    public static final int DRAWABLE_362 = 2131232159;

    public static final int DRAWABLE_363 = 2131232160;

    public static final int DRAWABLE_364 = 2131232161;

    public static final int DRAWABLE_365 = 2131232162;

    public static final int DRAWABLE_366 = 2131232164;

    public static final int DRAWABLE_367 = 2131232165;

    public static final int DRAWABLE_368 = 2131232166;

    public static final int DRAWABLE_369 = 2131232167;

    public static final int DRAWABLE_370 = 2131232168;

    public static final int DRAWABLE_371 = 2131232169;

    public static final int DRAWABLE_372 = 2131232170;

    public static final int DRAWABLE_373 = 2131232171;

    public static final int DRAWABLE_374 = 2131232172;

    public static final int DRAWABLE_375 = 2131232173;

    public static final int DRAWABLE_376 = 2131232174;

    public static final int DRAWABLE_377 = 2131232175;

    public static final int DRAWABLE_378 = 2131232176;

    public static final int DRAWABLE_379 = 2131232177;

    public static final int DRAWABLE_380 = 2131232178;

    public static final int DRAWABLE_381 = 2131232179;

    /**
     * DRAWABLE_382 = 2131232184 stands alone. DRAWABLE_383 through DRAWABLE_402 are then 20
     * consecutive values, 2131232201 to 2131232220.
     */
    public static final int DRAWABLE_382 = 2131232184;

    public static final int DRAWABLE_383 = 2131232201;

    public static final int DRAWABLE_384 = 2131232202;

    public static final int DRAWABLE_385 = 2131232203;

    public static final int DRAWABLE_386 = 2131232204;

    public static final int DRAWABLE_387 = 2131232205;

    public static final int DRAWABLE_388 = 2131232206;

    public static final int DRAWABLE_389 = 2131232207;

    public static final int DRAWABLE_390 = 2131232208;

    public static final int DRAWABLE_391 = 2131232209;

    public static final int DRAWABLE_392 = 2131232210;

    public static final int DRAWABLE_393 = 2131232211;

    public static final int DRAWABLE_394 = 2131232212;

    public static final int DRAWABLE_395 = 2131232213;

    public static final int DRAWABLE_396 = 2131232214;

    public static final int DRAWABLE_397 = 2131232215;

    public static final int DRAWABLE_398 = 2131232216;

    public static final int DRAWABLE_399 = 2131232217;

    public static final int DRAWABLE_400 = 2131232218;

    public static final int DRAWABLE_401 = 2131232219;

    public static final int DRAWABLE_402 = 2131232220;

    /**
     * DRAWABLE_403 to DRAWABLE_406 run from 2131232223 to 2131232226. Single values with widening
     * gaps follow: 2131232231, 2131232234, 2131232243, 2131232256, 2131232296 and 2131232302.
     */
    public static final int DRAWABLE_403 = 2131232223;

    public static final int DRAWABLE_404 = 2131232224;

    public static final int DRAWABLE_405 = 2131232225;

    public static final int DRAWABLE_406 = 2131232226;

    public static final int DRAWABLE_407 = 2131232231;

    public static final int DRAWABLE_408 = 2131232234;

    public static final int DRAWABLE_409 = 2131232243;

    public static final int DRAWABLE_410 = 2131232256;

    public static final int DRAWABLE_411 = 2131232296;

    public static final int DRAWABLE_412 = 2131232302;

    /**
     * DRAWABLE_413 to DRAWABLE_415 are 2131232304 to 2131232306. DRAWABLE_416 to DRAWABLE_420 skip
     * 2131232307 and run from 2131232308 to 2131232312.
     */
    public static final int DRAWABLE_413 = 2131232304;

    public static final int DRAWABLE_414 = 2131232305;

    public static final int DRAWABLE_415 = 2131232306;

    public static final int DRAWABLE_416 = 2131232308;

    public static final int DRAWABLE_417 = 2131232309;

    public static final int DRAWABLE_418 = 2131232310;

    public static final int DRAWABLE_419 = 2131232311;

    public static final int DRAWABLE_420 = 2131232312;

    /**
     * DRAWABLE_421 = 2131232324 stands alone. Two short runs follow: DRAWABLE_422 to DRAWABLE_424
     * (2131232351 to 2131232353) and DRAWABLE_425 to DRAWABLE_426 (2131232367 to 2131232368).
     */
    public static final int DRAWABLE_421 = 2131232324;

    public static final int DRAWABLE_422 = 2131232351;

    public static final int DRAWABLE_423 = 2131232352;

    public static final int DRAWABLE_424 = 2131232353;

    public static final int DRAWABLE_425 = 2131232367;

    public static final int DRAWABLE_426 = 2131232368;

    /**
     * DRAWABLE_427 holds the largest value, 68 above DRAWABLE_426, so any v > DRAWABLE_427 matches
     * no field. The whole set spans 1541 (2131232436 - 2131230895).
     */
    public static final int DRAWABLE_427 = 2131232436;

}
