/*
 * Holds fixed numeric data for the rest of the program: 303 int constants followed by 142 int
 * arrays, all public static final fields of one abstract class that declares no methods. The int
 * fields are compile-time constants, so javac copies each value into every class that reads it,
 * and reading one does not run this class's initializer. The arrays, by contrast, are built
 * together by the static initializer the first time any array field is read. No field refers to
 * another and no call order is required, but values repeat, both among the constants and across
 * arrays, so each value must be reached through its field name, not matched by number.
 */
package app.resources;

/**
 * Declared abstract and given no methods, so it cannot be instantiated with new. The implicit
 * constructor is still public, so a subclass could be written, but it would gain nothing beyond
 * inherited access to these static fields. Every member is static, so there is no per-instance
 * state and callers read ResourceIds.NAME directly.
 */
public abstract class ResourceIds {
	
	/*
	 * NUMERICAL CONSTANTS
	 * BELOW
	 */
	
	public static final int RES_ID_1 = 14;
	/**
	 * The constants are small non-negative ints, from 0 up to 71, and their names say nothing
	 * about their values: RES_ID_1 holds 14 while RES_ID_2 holds 1. Each is a compile-time
	 * constant, so changing a value here does not reach classes already compiled against it; those
	 * keep the old number until they are recompiled too.
	 */
	public static final int RES_ID_2 = 1;
	/**
	 * Values repeat: RES_ID_3 here and RES_ID_8 below both hold 3, and RES_ID_7 and RES_ID_13 both
	 * hold 4. Two constants with the same value cannot both be case labels in one switch, because
	 * javac rejects the duplicate label. An == test also cannot tell which of them a given int
	 * came from.
	 */
	public static final int RES_ID_3 = 3;
	public static final int RES_ID_4 = 2;
	/**
	 * RES_ID_5 starts a run that climbs by one across non-adjacent names: RES_ID_5, RES_ID_9,
	 * RES_ID_14 and RES_ID_18 hold 28, 29, 30 and 31. The pattern lives only in the literals, so
	 * editing one constant leaves its neighbours in the run unchanged; nothing recomputes them.
	 */
	public static final int RES_ID_5 = 28;
	/**
	 * A second run climbs alongside the first. RES_ID_1, RES_ID_6, RES_ID_10 and RES_ID_15 hold
	 * 14, 15, 16 and 17, interleaved with the run above and with smaller values, so sorting these
	 * fields by name does not sort them by value.
	 */
	public static final int RES_ID_6 = 15;
	public static final int RES_ID_7 = 4;
	public static final int RES_ID_8 = 3;
	public static final int RES_ID_9 = 29;
	public static final int RES_ID_10 = 16;
	/**
	 * 0 recurs under many names, for example RES_ID_11, RES_ID_21, RES_ID_42 and RES_ID_47. An int
	 * field that was never assigned also reads as 0 by Java's default, so code that treats 0 as
	 * meaning no value cannot tell such a field apart from these constants.
	 */
	public static final int RES_ID_11 = 0;
	public static final int RES_ID_12 = 5;
	public static final int RES_ID_13 = 4;
	public static final int RES_ID_14 = 30;
	public static final int RES_ID_15 = 17;
	public static final int RES_ID_16 = 1;
	public static final int RES_ID_17 = 5;
	public static final int RES_ID_18 = 31;
	public static final int RES_ID_19 = 18;
	public static final int RES_ID_20 = 2;
	public static final int RES_ID_21 = 0;
	public static final int RES_ID_22 = 6;
	public static final int RES_ID_23 = 32;
	public static final int RES_ID_24 = 19;
	public static final int RES_ID_25 = 3;
	public static final int RES_ID_26 = 1;
	public static final int RES_ID_27 = 7;
	public static final int RES_ID_28 = 33;
	public static final int RES_ID_29 = 20;
	public static final int RES_ID_30 = 4;
	public static final int RES_ID_31 = 2;
	public static final int RES_ID_32 = 11;
	public static final int RES_ID_33 = 34;
	public static final int RES_ID_34 = 21;
	public static final int RES_ID_35 = 5;
	public static final int RES_ID_36 = 3;
	public static final int RES_ID_37 = 12;
	public static final int RES_ID_38 = 35;
	public static final int RES_ID_39 = 22;
	public static final int RES_ID_40 = 6;
	public static final int RES_ID_41 = 4;
	public static final int RES_ID_42 = 0;
	public static final int RES_ID_43 = 36;
	public static final int RES_ID_44 = 23;
	public static final int RES_ID_45 = 7;
	public static final int RES_ID_46 = 5;
	public static final int RES_ID_47 = 0;
	public static final int RES_ID_48 = 1;
	public static final int RES_ID_49 = 37;
	public static final int RES_ID_50 = 0;
	public static final int RES_ID_51 = 24;
	public static final int RES_ID_52 = 8;
	public static final int RES_ID_53 = 6;
	public static final int RES_ID_54 = 1;
	public static final int RES_ID_55 = 0;
	public static final int RES_ID_56 = 2;
	public static final int RES_ID_57 = 38;
	public static final int RES_ID_58 = 1;
	public static final int RES_ID_59 = 25;
	public static final int RES_ID_60 = 9;
	public static final int RES_ID_61 = 7;
	public static final int RES_ID_62 = 2;
	public static final int RES_ID_63 = 3;
	public static final int RES_ID_64 = 39;
	public static final int RES_ID_65 = 2;
	public static final int RES_ID_66 = 26;
	public static final int RES_ID_67 = 10;
	public static final int RES_ID_68 = 8;
	public static final int RES_ID_69 = 3;
	public static final int RES_ID_70 = 4;
	public static final int RES_ID_71 = 40;
	public static final int RES_ID_72 = 3;
	public static final int RES_ID_73 = 27;
	public static final int RES_ID_74 = 11;
	public static final int RES_ID_75 = 9;
	public static final int RES_ID_76 = 4;
	public static final int RES_ID_77 = 5;
	public static final int RES_ID_78 = 41;
	public static final int RES_ID_79 = 4;
	public static final int RES_ID_80 = 28;
	public static final int RES_ID_81 = 12;
	public static final int RES_ID_82 = 10;
	public static final int RES_ID_83 = 6;
	public static final int RES_ID_84 = 6;
	public static final int RES_ID_85 = 42;
	public static final int RES_ID_86 = 5;
	public static final int RES_ID_87 = 29;
	public static final int RES_ID_88 = 15;
	public static final int RES_ID_89 = 11;
	public static final int RES_ID_90 = 7;
	public static final int RES_ID_91 = 7;
	public static final int RES_ID_92 = 43;
	public static final int RES_ID_93 = 6;
	public static final int RES_ID_94 = 30;
	public static final int RES_ID_95 = 16;
	public static final int RES_ID_96 = 12;
	public static final int RES_ID_97 = 8;
	public static final int RES_ID_98 = 0;
	public static final int RES_ID_99 = 8;
	public static final int RES_ID_100 = 44;
	public static final int RES_ID_101 = 7;
	public static final int RES_ID_102 = 31;
	public static final int RES_ID_103 = 13;
	public static final int RES_ID_104 = 9;
	public static final int RES_ID_105 = 9;
	public static final int RES_ID_106 = 45;
	public static final int RES_ID_107 = 8;
	public static final int RES_ID_108 = 32;
	public static final int RES_ID_109 = 0;
	public static final int RES_ID_110 = 14;
	public static final int RES_ID_111 = 10;
	public static final int RES_ID_112 = 10;
	public static final int RES_ID_113 = 46;
	public static final int RES_ID_114 = 9;
	public static final int RES_ID_115 = 33;
	public static final int RES_ID_116 = 15;
	public static final int RES_ID_117 = 12;
	public static final int RES_ID_118 = 47;
	public static final int RES_ID_119 = 10;
	public static final int RES_ID_120 = 34;
	public static final int RES_ID_121 = 16;
	public static final int RES_ID_122 = 0;
	public static final int RES_ID_123 = 14;
	public static final int RES_ID_124 = 48;
	public static final int RES_ID_125 = 11;
	public static final int RES_ID_126 = 35;
	public static final int RES_ID_127 = 19;
	public static final int RES_ID_128 = 1;
	public static final int RES_ID_129 = 49;
	public static final int RES_ID_130 = 12;
	public static final int RES_ID_131 = 36;
	public static final int RES_ID_132 = 20;
	public static final int RES_ID_133 = 0;
	public static final int RES_ID_134 = 2;
	public static final int RES_ID_135 = 0;
	public static final int RES_ID_136 = 50;
	public static final int RES_ID_137 = 13;
	public static final int RES_ID_138 = 37;
	public static final int RES_ID_139 = 0;
	public static final int RES_ID_140 = 21;
	public static final int RES_ID_141 = 1;
	public static final int RES_ID_142 = 3;
	public static final int RES_ID_143 = 51;
	public static final int RES_ID_144 = 14;
	/**
	 * RES_ID_138 above holds 37 and this one holds 39, so the run that began at 14 skips 38 here;
	 * 38 is still held elsewhere, by RES_ID_57. Nothing in the class checks that a run has no gaps
	 * or that a value is used only once.
	 */
	public static final int RES_ID_145 = 39;
	public static final int RES_ID_146 = 1;
	public static final int RES_ID_147 = 4;
	public static final int RES_ID_148 = 0;
	public static final int RES_ID_149 = 52;
	public static final int RES_ID_150 = 15;
	public static final int RES_ID_151 = 40;
	public static final int RES_ID_152 = 2;
	public static final int RES_ID_153 = 0;
	public static final int RES_ID_154 = 0;
	public static final int RES_ID_155 = 5;
	public static final int RES_ID_156 = 1;
	public static final int RES_ID_157 = 53;
	public static final int RES_ID_158 = 16;
	public static final int RES_ID_159 = 41;
	public static final int RES_ID_160 = 1;
	public static final int RES_ID_161 = 1;
	public static final int RES_ID_162 = 6;
	public static final int RES_ID_163 = 2;
	public static final int RES_ID_164 = 54;
	public static final int RES_ID_165 = 17;
	public static final int RES_ID_166 = 2;
	public static final int RES_ID_167 = 7;
	public static final int RES_ID_168 = 3;
	public static final int RES_ID_169 = 55;
	public static final int RES_ID_170 = 18;
	public static final int RES_ID_171 = 3;
	public static final int RES_ID_172 = 8;
	public static final int RES_ID_173 = 4;
	public static final int RES_ID_174 = 56;
	public static final int RES_ID_175 = 19;
	public static final int RES_ID_176 = 0;
	public static final int RES_ID_177 = 9;
	public static final int RES_ID_178 = 5;
	public static final int RES_ID_179 = 57;
	public static final int RES_ID_180 = 20;
	public static final int RES_ID_181 = 0;
	public static final int RES_ID_182 = 1;
	public static final int RES_ID_183 = 1;
	public static final int RES_ID_184 = 6;
	public static final int RES_ID_185 = 58;
	public static final int RES_ID_186 = 21;
	public static final int RES_ID_187 = 1;
	public static final int RES_ID_188 = 2;
	public static final int RES_ID_189 = 2;
	public static final int RES_ID_190 = 7;
	public static final int RES_ID_191 = 59;
	public static final int RES_ID_192 = 23;
	public static final int RES_ID_193 = 3;
	public static final int RES_ID_194 = 2;
	public static final int RES_ID_195 = 8;
	/**
	 * RES_ID_191 holds 59 and this one holds 62, so in this part of the list the climbing run
	 * jumps by three. Later entries then continue one step at a time from 62 up to 71.
	 */
	public static final int RES_ID_196 = 62;
	public static final int RES_ID_197 = 0;
	public static final int RES_ID_198 = 4;
	public static final int RES_ID_199 = 0;
	public static final int RES_ID_200 = 3;
	public static final int RES_ID_201 = 9;
	public static final int RES_ID_202 = 63;
	public static final int RES_ID_203 = 1;
	public static final int RES_ID_204 = 6;
	public static final int RES_ID_205 = 1;
	public static final int RES_ID_206 = 4;
	public static final int RES_ID_207 = 10;
	public static final int RES_ID_208 = 64;
	public static final int RES_ID_209 = 2;
	public static final int RES_ID_210 = 7;
	public static final int RES_ID_211 = 2;
	public static final int RES_ID_212 = 5;
	public static final int RES_ID_213 = 11;
	public static final int RES_ID_214 = 65;
	public static final int RES_ID_215 = 3;
	public static final int RES_ID_216 = 8;
	public static final int RES_ID_217 = 6;
	public static final int RES_ID_218 = 12;
	public static final int RES_ID_219 = 66;
	public static final int RES_ID_220 = 0;
	public static final int RES_ID_221 = 9;
	public static final int RES_ID_222 = 13;
	public static final int RES_ID_223 = 67;
	public static final int RES_ID_224 = 1;
	public static final int RES_ID_225 = 0;
	public static final int RES_ID_226 = 14;
	public static final int RES_ID_227 = 68;
	public static final int RES_ID_228 = 2;
	public static final int RES_ID_229 = 0;
	public static final int RES_ID_230 = 0;
	public static final int RES_ID_231 = 1;
	public static final int RES_ID_232 = 15;
	public static final int RES_ID_233 = 69;
	public static final int RES_ID_234 = 3;
	public static final int RES_ID_235 = 1;
	public static final int RES_ID_236 = 1;
	public static final int RES_ID_237 = 2;
	public static final int RES_ID_238 = 0;
	public static final int RES_ID_239 = 16;
	public static final int RES_ID_240 = 70;
	public static final int RES_ID_241 = 4;
	public static final int RES_ID_242 = 3;
	public static final int RES_ID_243 = 2;
	public static final int RES_ID_244 = 3;
	public static final int RES_ID_245 = 1;
	public static final int RES_ID_246 = 17;
	/**
	 * At 71, RES_ID_247 holds the largest value among the constants. A lookup table indexed
	 * directly by any of them would therefore need at least 72 slots, indexes 0 through 71.
	 */
	public static final int RES_ID_247 = 71;
	public static final int RES_ID_248 = 5;
	public static final int RES_ID_249 = 4;
	public static final int RES_ID_250 = 3;
	public static final int RES_ID_251 = 4;
	public static final int RES_ID_252 = 2;
	public static final int RES_ID_253 = 18;
	public static final int RES_ID_254 = 6;
	public static final int RES_ID_255 = 5;
	public static final int RES_ID_256 = 0;
	public static final int RES_ID_257 = 4;
	public static final int RES_ID_258 = 3;
	public static final int RES_ID_259 = 19;
	public static final int RES_ID_260 = 0;
	public static final int RES_ID_261 = 7;
	public static final int RES_ID_262 = 6;
	public static final int RES_ID_263 = 1;
	public static final int RES_ID_264 = 5;
	public static final int RES_ID_265 = 4;
	public static final int RES_ID_266 = 20;
	public static final int RES_ID_267 = 1;
	public static final int RES_ID_268 = 8;
	public static final int RES_ID_269 = 7;
	public static final int RES_ID_270 = 2;
	public static final int RES_ID_271 = 6;
	public static final int RES_ID_272 = 5;
	public static final int RES_ID_273 = 21;
	public static final int RES_ID_274 = 2;
	public static final int RES_ID_275 = 8;
	public static final int RES_ID_276 = 3;
	public static final int RES_ID_277 = 7;
	public static final int RES_ID_278 = 6;
	public static final int RES_ID_279 = 22;
	public static final int RES_ID_280 = 9;
	public static final int RES_ID_281 = 8;
	public static final int RES_ID_282 = 7;
	public static final int RES_ID_283 = 23;
	public static final int RES_ID_284 = 0;
	public static final int RES_ID_285 = 10;
	public static final int RES_ID_286 = 9;
	public static final int RES_ID_287 = 8;
	public static final int RES_ID_288 = 24;
	public static final int RES_ID_289 = 1;
	public static final int RES_ID_290 = 11;
	public static final int RES_ID_291 = 0;
	public static final int RES_ID_292 = 9;
	public static final int RES_ID_293 = 25;
	public static final int RES_ID_294 = 2;
	public static final int RES_ID_295 = 12;
	public static final int RES_ID_296 = 1;
	public static final int RES_ID_297 = 0;
	public static final int RES_ID_298 = 26;
	public static final int RES_ID_299 = 13;
	public static final int RES_ID_300 = 0;
	public static final int RES_ID_301 = 2;
	public static final int RES_ID_302 = 1;
	/**
	 * RES_ID_303 closes the constants with 27, the last step of a run held by RES_ID_253,
	 * RES_ID_259, RES_ID_266, RES_ID_273 and onward, which go 18, 19, 20, 21 and so on up to 27.
	 * The numeric suffix of a name has no effect in the code, so a new constant's name can be
	 * chosen freely.
	 */
	public static final int RES_ID_303 = 27;
/*
 * STYLEABLE ATTRIBUTE ARRAYS
 * BELOW
 */
public static final int[] STYLEABLE_1 = {
	2130968648, 
	2130968655, 
	2130968656, 
	2130968888, 
	2130968889, 
	2130968890, 
	2130968891, 
	2130968892, 
	2130968893, 
	2130968932, 
	2130968951, 
	2130968952, 
	2130968986, 
	2130969110, 
	2130969118, 
	2130969124, 
	2130969125, 
	2130969129, 
	2130969148, 
	2130969171, 
	2130969321, 
	2130969456, 
	2130969504, 
	2130969511, 
	2130969512, 
	2130969652, 
	2130969656, 
	2130969792, 
	2130969806};
/**
 * The arrays are public static final, but final fixes only the reference. The elements stay
 * writable, and every reader shares the same array object, so a write made by any caller is seen
 * by all the others. A caller that wants a changed copy can take one with clone() and leave the
 * shared array as it is. This array holds a single value, so only index 0 is valid; the same value
 * opens STYLEABLE_43, STYLEABLE_68 and STYLEABLE_101.
 */
public static final int[] STYLEABLE_2 = {
	16842931};
/**
 * Its single value is also the first element of STYLEABLE_27, which follows it with 16843072.
 * Index 0 of the two arrays therefore reads the same number, while index 1 exists only in
 * STYLEABLE_27.
 */
public static final int[] STYLEABLE_3 = {
	16843071};
/**
 * Empty, like STYLEABLE_14. The field is a non-null array of length 0, so a for loop over it runs
 * zero times and any index, even 0, throws ArrayIndexOutOfBoundsException. Code must check its
 * length before reading an element; a null test will not catch this case.
 */
public static final int[] STYLEABLE_4 = {};
/**
 * Five of these six values also appear in STYLEABLE_1, but at other positions. For example,
 * 2130969110 sits at index 3 here and at index 13 in STYLEABLE_1, whose 29 entries run from index
 * 0 to 28. An index taken from one array therefore cannot be reused to read the same value from
 * another.
 */
public static final int[] STYLEABLE_5 = {
	2130968648, 
	2130968655, 
	2130968810, 
	2130969110, 
	2130969656, 
	2130969806};
public static final int[] STYLEABLE_6 = {
	2130969016, 
	2130969154};
public static final int[] STYLEABLE_7 = {
	16842994, 
	2130968712, 
	2130968715, 
	2130969309, 
	2130969310, 
	2130969452, 
	2130969593, 
	2130969601};
/**
 * Holds exactly the same six values, in the same order, as STYLEABLE_123, yet the two initializers
 * create separate objects. STYLEABLE_8 == STYLEABLE_123 is false while Arrays.equals on them is
 * true, and writing an element of one leaves the other unchanged.
 */
public static final int[] STYLEABLE_8 = {
	16843036, 
	16843156, 
	16843157, 
	16843158, 
	16843532, 
	16843533};
/**
 * 16843161 is at index 1 here but at index 0 in STYLEABLE_10 and STYLEABLE_124, which both start
 * with it. The same number can sit at a different position in each array that holds it.
 */
public static final int[] STYLEABLE_9 = {
	16842960, 
	16843161};
public static final int[] STYLEABLE_10 = {
	16843161, 
	16843849, 
	16843850, 
	16843851};
public static final int[] STYLEABLE_11 = {
	16842964, 
	16843919, 
	16844096, 
	2130968986, 
	2130969017, 
	2130969298, 
	2130969299, 
	2130969300, 
	2130969642};
public static final int[] STYLEABLE_12 = {
	2130969633, 
	2130969634, 
	2130969638, 
	2130969639};
public static final int[] STYLEABLE_13 = {
	2130969292, 
	2130969293, 
	2130969294};
/**
 * The second empty array. It is a different object from STYLEABLE_4 even though both have length
 * 0, so comparing the two references with == gives false.
 */
public static final int[] STYLEABLE_14 = {};
public static final int[] STYLEABLE_15 = {
	16843033, 
	2130969622, 
	2130969789, 
	2130969790};
public static final int[] STYLEABLE_16 = {
	16843074, 
	2130969779, 
	2130969780, 
	2130969781};
/**
 * Starts with 16842804, as do STYLEABLE_18, STYLEABLE_29, STYLEABLE_86, STYLEABLE_113,
 * STYLEABLE_114, STYLEABLE_133 and STYLEABLE_135. Index 0 reads the same number in all of them,
 * but their later entries differ, so a shared first element says nothing about the rest.
 */
public static final int[] STYLEABLE_17 = {
	16842804, 
	16843117, 
	16843118, 
	16843119, 
	16843120, 
	16843666, 
	16843667};
public static final int[] STYLEABLE_18 = {
	16842804, 
	2130968642, 
	2130968643, 
	2130968644, 
	2130968645, 
	2130968646, 
	2130968967, 
	2130968968, 
	2130968969, 
	2130968970, 
	2130968972, 
	2130968973, 
	2130968974, 
	2130968975, 
	2130968990, 
	2130969050, 
	2130969088, 
	2130969097, 
	2130969199, 
	2130969302, 
	2130969698, 
	2130969753};
/**
 * At 127 entries, indexes 0 to 126, this is the longest array in the class. Its entries are in
 * ascending order, with the two smallest values first and the rest climbing steadily, often in
 * consecutive steps.
 */
public static final int[] STYLEABLE_19 = {
	16842839, 
	16842926, 
	2130968578, 
	2130968579, 
	2130968580, 
	2130968581, 
	2130968582, 
	2130968583, 
	2130968584, 
	2130968585, 
	2130968586, 
	2130968587, 
	2130968588, 
	2130968589, 
	2130968590, 
	2130968592, 
	2130968593, 
	2130968594, 
	2130968595, 
	2130968596, 
	2130968597, 
	2130968598, 
	2130968599, 
	2130968600, 
	2130968601, 
	2130968602, 
	2130968603, 
	2130968604, 
	2130968605, 
	2130968606, 
	2130968607, 
	2130968608, 
	2130968609, 
	2130968610, 
	2130968614, 
	2130968616, 
	2130968617, 
	2130968618, 
	2130968619, 
	2130968640, 
	2130968685, 
	2130968704, 
	2130968705, 
	2130968706, 
	2130968707, 
	2130968708, 
	2130968717, 
	2130968718, 
	2130968757, 
	2130968768, 
	2130968823, 
	2130968824, 
	2130968825, 
	2130968827, 
	2130968828, 
	2130968829, 
	2130968830, 
	2130968849, 
	2130968851, 
	2130968862, 
	2130968903, 
	2130968948, 
	2130968949, 
	2130968950, 
	2130968957, 
	2130968962, 
	2130968979, 
	2130968980, 
	2130968983, 
	2130968984, 
	2130968985, 
	2130969124, 
	2130969142, 
	2130969305, 
	2130969306, 
	2130969307, 
	2130969308, 
	2130969311, 
	2130969312, 
	2130969313, 
	2130969314, 
	2130969315, 
	2130969316, 
	2130969317, 
	2130969318, 
	2130969319, 
	2130969481, 
	2130969482, 
	2130969483, 
	2130969503, 
	2130969505, 
	2130969519, 
	2130969521, 
	2130969522, 
	2130969523, 
	2130969560, 
	2130969561, 
	2130969562, 
	2130969563, 
	2130969611, 
	2130969612, 
	2130969663, 
	2130969721, 
	2130969723, 
	2130969724, 
	2130969725, 
	2130969727, 
	2130969728, 
	2130969729, 
	2130969730, 
	2130969741, 
	2130969742, 
	2130969809, 
	2130969810, 
	2130969812, 
	2130969813, 
	2130969858, 
	2130969872, 
	2130969873, 
	2130969874, 
	2130969875, 
	2130969876, 
	2130969877, 
	2130969878, 
	2130969879, 
	2130969880, 
	2130969881};
public static final int[] STYLEABLE_20 = {
	2130968649, 
	2130968659, 
	2130968660, 
	2130968662, 
	2130968663, 
	2130968664, 
	2130969126, 
	2130969127, 
	2130969379, 
	2130969462, 
	2130969856, 
	2130969857};
public static final int[] STYLEABLE_21 = {
	16843065, 
	2130969115, 
	2130969149, 
	2130969396, 
	2130969583, 
	2130969585, 
	2130969821, 
	2130969824, 
	2130969829};
public static final int[] STYLEABLE_22 = {
	2130968615, 
	2130968657, 
	2130968986, 
	2130969035, 
	2130969036, 
	2130969037, 
	2130969038, 
	2130969039, 
	2130969040, 
	2130969041, 
	2130969119, 
	2130969390, 
	2130969455, 
	2130969474, 
	2130969476, 
	2130969477, 
	2130969533};
public static final int[] STYLEABLE_23 = {
	16843072, 
	2130968878, 
	2130969165};
public static final int[] STYLEABLE_24 = {
	16843039, 
	16843040, 
	16843840, 
	2130968657, 
	2130968671, 
	2130968672, 
	2130968673, 
	2130968674, 
	2130968675, 
	2130968677, 
	2130968678, 
	2130968679, 
	2130968680, 
	2130969104, 
	2130969328, 
	2130969329, 
	2130969330, 
	2130969474, 
	2130969476, 
	2130969477, 
	2130969480, 
	2130969570, 
	2130969578, 
	2130969582};
public static final int[] STYLEABLE_25 = {
	2130968623};
public static final int[] STYLEABLE_26 = {
	2130969518, 
	2130969581};
public static final int[] STYLEABLE_27 = {
	16843071, 
	16843072, 
	2130968728, 
	2130968729, 
	2130968730, 
	2130968732, 
	2130968733, 
	2130968734, 
	2130968894, 
	2130968895, 
	2130968897, 
	2130968898, 
	2130968900};
public static final int[] STYLEABLE_28 = {
	16843016, 
	2130968754, 
	2130968755, 
	2130968756};
public static final int[] STYLEABLE_29 = {
	16842804, 
	16842901, 
	16842904, 
	16842923, 
	16843039, 
	16843087, 
	16843237, 
	2130968760, 
	2130968761, 
	2130968765, 
	2130968766, 
	2130968769, 
	2130968770, 
	2130968771, 
	2130968773, 
	2130968774, 
	2130968775, 
	2130968776, 
	2130968777, 
	2130968778, 
	2130968779, 
	2130968784, 
	2130968785, 
	2130968786, 
	2130968788, 
	2130968803, 
	2130968804, 
	2130968805, 
	2130968806, 
	2130968807, 
	2130968808, 
	2130968809, 
	2130969005, 
	2130969116, 
	2130969130, 
	2130969134, 
	2130969535, 
	2130969570, 
	2130969578, 
	2130969590, 
	2130969743, 
	2130969758};
public static final int[] STYLEABLE_30 = {
	2130968759, 
	2130968780, 
	2130968781, 
	2130968782, 
	2130969564, 
	2130969602, 
	2130969603};
public static final int[] STYLEABLE_31 = {
	2130969150, 
	2130969152, 
	2130969153};
public static final int[] STYLEABLE_32 = {
	2130968799, 
	2130968802};
public static final int[] STYLEABLE_33 = {
	2130968800, 
	2130969359, 
	2130969565};
public static final int[] STYLEABLE_34 = {
	2130968814, 
	2130968815, 
	2130968816, 
	2130968901, 
	2130969019, 
	2130969020, 
	2130969021, 
	2130969022, 
	2130969023, 
	2130969024, 
	2130969025, 
	2130969026, 
	2130969034, 
	2130969099, 
	2130969384, 
	2130969554, 
	2130969556, 
	2130969643, 
	2130969792, 
	2130969794, 
	2130969795, 
	2130969802, 
	2130969805, 
	2130969808};
public static final int[] STYLEABLE_35 = {
	2130969214, 
	2130969215};
public static final int[] STYLEABLE_36 = {
	16843173, 
	16843551, 
	16844359, 
	2130968624, 
	2130969195};
public static final int[] STYLEABLE_37 = {
	16843015, 
	2130968709, 
	2130968719, 
	2130968720};
/**
 * 124 entries. Its first thirteen match the first thirteen of STYLEABLE_41, but STYLEABLE_41 then
 * inserts two more values. So 16843551 is at index 13 here and at index 15 there, and the two
 * arrays must be indexed separately even where their values coincide.
 */
public static final int[] STYLEABLE_38 = {
	16842948, 
	16842960, 
	16842972, 
	16842996, 
	16842997, 
	16842999, 
	16843000, 
	16843001, 
	16843002, 
	16843039, 
	16843040, 
	16843071, 
	16843072, 
	16843551, 
	16843552, 
	16843553, 
	16843554, 
	16843555, 
	16843556, 
	16843557, 
	16843558, 
	16843559, 
	16843560, 
	16843701, 
	16843702, 
	16843770, 
	16843840, 
	2130968628, 
	2130968631, 
	2130968666, 
	2130968667, 
	2130968668, 
	2130968747, 
	2130968883, 
	2130968884, 
	2130968966, 
	2130969068, 
	2130969069, 
	2130969070, 
	2130969071, 
	2130969072, 
	2130969073, 
	2130969074, 
	2130969075, 
	2130969076, 
	2130969077, 
	2130969078, 
	2130969079, 
	2130969080, 
	2130969082, 
	2130969083, 
	2130969084, 
	2130969085, 
	2130969086, 
	2130969106, 
	2130969216, 
	2130969217, 
	2130969218, 
	2130969219, 
	2130969220, 
	2130969221, 
	2130969222, 
	2130969223, 
	2130969224, 
	2130969225, 
	2130969226, 
	2130969227, 
	2130969228, 
	2130969229, 
	2130969230, 
	2130969231, 
	2130969232, 
	2130969233, 
	2130969234, 
	2130969235, 
	2130969236, 
	2130969237, 
	2130969238, 
	2130969239, 
	2130969240, 
	2130969241, 
	2130969242, 
	2130969243, 
	2130969244, 
	2130969245, 
	2130969246, 
	2130969247, 
	2130969248, 
	2130969249, 
	2130969250, 
	2130969251, 
	2130969252, 
	2130969253, 
	2130969254, 
	2130969255, 
	2130969256, 
	2130969257, 
	2130969258, 
	2130969259, 
	2130969260, 
	2130969261, 
	2130969263, 
	2130969264, 
	2130969268, 
	2130969269, 
	2130969270, 
	2130969271, 
	2130969272, 
	2130969273, 
	2130969274, 
	2130969278, 
	2130969297, 
	2130969446, 
	2130969447, 
	2130969489, 
	2130969496, 
	2130969501, 
	2130969513, 
	2130969514, 
	2130969515, 
	2130969832, 
	2130969834, 
	2130969836, 
	2130969863};
/**
 * 115 entries. It shares the long consecutive block that begins at 2130969216 with STYLEABLE_38,
 * STYLEABLE_41 and STYLEABLE_66. Each of those arrays leaves out different members of the block,
 * so the position of any given value differs from array to array.
 */
public static final int[] STYLEABLE_39 = {
	16842948, 
	16842965, 
	16842966, 
	16842967, 
	16842968, 
	16842969, 
	16842972, 
	16842996, 
	16842997, 
	16842998, 
	16842999, 
	16843000, 
	16843001, 
	16843002, 
	16843039, 
	16843040, 
	16843071, 
	16843072, 
	16843699, 
	16843700, 
	16843701, 
	16843702, 
	16843840, 
	16844091, 
	16844092, 
	2130968666, 
	2130968667, 
	2130968668, 
	2130968747, 
	2130968792, 
	2130968793, 
	2130968794, 
	2130968795, 
	2130968796, 
	2130968880, 
	2130968883, 
	2130968884, 
	2130969068, 
	2130969069, 
	2130969070, 
	2130969071, 
	2130969072, 
	2130969073, 
	2130969074, 
	2130969075, 
	2130969076, 
	2130969077, 
	2130969078, 
	2130969079, 
	2130969080, 
	2130969082, 
	2130969083, 
	2130969084, 
	2130969085, 
	2130969086, 
	2130969106, 
	2130969206, 
	2130969216, 
	2130969217, 
	2130969218, 
	2130969219, 
	2130969220, 
	2130969221, 
	2130969222, 
	2130969223, 
	2130969224, 
	2130969225, 
	2130969226, 
	2130969227, 
	2130969228, 
	2130969229, 
	2130969230, 
	2130969231, 
	2130969232, 
	2130969233, 
	2130969234, 
	2130969235, 
	2130969236, 
	2130969237, 
	2130969238, 
	2130969239, 
	2130969240, 
	2130969241, 
	2130969242, 
	2130969243, 
	2130969244, 
	2130969245, 
	2130969246, 
	2130969247, 
	2130969248, 
	2130969249, 
	2130969250, 
	2130969251, 
	2130969252, 
	2130969253, 
	2130969254, 
	2130969255, 
	2130969256, 
	2130969257, 
	2130969258, 
	2130969259, 
	2130969260, 
	2130969261, 
	2130969263, 
	2130969264, 
	2130969268, 
	2130969269, 
	2130969270, 
	2130969271, 
	2130969272, 
	2130969273, 
	2130969274, 
	2130969278, 
	2130969290, 
	2130969297};
public static final int[] STYLEABLE_40 = {
	2130968886, 
	2130969500};
/**
 * 122 entries. Unlike STYLEABLE_38 and STYLEABLE_39, it has neither 2130969234 nor 2130969257.
 * Within the shared block, every value after 2130969233 therefore sits one position nearer the
 * block's start here than in those arrays, and two positions nearer after 2130969256.
 */
public static final int[] STYLEABLE_41 = {
	16842948, 
	16842960, 
	16842972, 
	16842996, 
	16842997, 
	16842999, 
	16843000, 
	16843001, 
	16843002, 
	16843039, 
	16843040, 
	16843071, 
	16843072, 
	16843189, 
	16843190, 
	16843551, 
	16843552, 
	16843553, 
	16843554, 
	16843555, 
	16843556, 
	16843557, 
	16843558, 
	16843559, 
	16843560, 
	16843701, 
	16843702, 
	16843770, 
	16843840, 
	2130968628, 
	2130968631, 
	2130968666, 
	2130968667, 
	2130968668, 
	2130968747, 
	2130968879, 
	2130968883, 
	2130968884, 
	2130968947, 
	2130968966, 
	2130969068, 
	2130969069, 
	2130969070, 
	2130969071, 
	2130969072, 
	2130969073, 
	2130969074, 
	2130969075, 
	2130969076, 
	2130969077, 
	2130969078, 
	2130969079, 
	2130969080, 
	2130969082, 
	2130969083, 
	2130969084, 
	2130969085, 
	2130969086, 
	2130969106, 
	2130969216, 
	2130969217, 
	2130969218, 
	2130969219, 
	2130969220, 
	2130969221, 
	2130969222, 
	2130969223, 
	2130969224, 
	2130969225, 
	2130969226, 
	2130969227, 
	2130969228, 
	2130969229, 
	2130969230, 
	2130969231, 
	2130969232, 
	2130969233, 
	2130969235, 
	2130969236, 
	2130969237, 
	2130969238, 
	2130969239, 
	2130969240, 
	2130969241, 
	2130969242, 
	2130969243, 
	2130969244, 
	2130969245, 
	2130969246, 
	2130969247, 
	2130969248, 
	2130969249, 
	2130969250, 
	2130969251, 
	2130969252, 
	2130969253, 
	2130969254, 
	2130969255, 
	2130969256, 
	2130969258, 
	2130969259, 
	2130969260, 
	2130969261, 
	2130969263, 
	2130969264, 
	2130969268, 
	2130969269, 
	2130969270, 
	2130969271, 
	2130969272, 
	2130969273, 
	2130969274, 
	2130969278, 
	2130969297, 
	2130969446, 
	2130969447, 
	2130969489, 
	2130969496, 
	2130969501, 
	2130969515, 
	2130969834, 
	2130969836};
public static final int[] STYLEABLE_42 = {
	2130969194, 
	2130969641};
public static final int[] STYLEABLE_43 = {
	16842931, 
	2130969210, 
	2130969211, 
	2130969213, 
	2130969262, 
	2130969276, 
	2130969277};
public static final int[] STYLEABLE_44 = {
	2130968638, 
	2130968926, 
	2130968927, 
	2130968928, 
	2130968929, 
	2130968930, 
	2130968931, 
	2130968933, 
	2130968934, 
	2130968935, 
	2130969394};
public static final int[] STYLEABLE_45 = {
	2130968636, 
	2130968637, 
	2130968665, 
	2130968822, 
	2130968971, 
	2130969103, 
	2130969610, 
	2130969764};
public static final int[] STYLEABLE_46 = {
	2130968986};
public static final int[] STYLEABLE_47 = {
	2130968813, 
	2130968986, 
	2130969027, 
	2130969028, 
	2130969116, 
	2130969590, 
	2130969594};
public static final int[] STYLEABLE_48 = {
	2130968669, 
	2130968670};
public static final int[] STYLEABLE_49 = {
	16842766, 
	2130968657, 
	2130968658, 
	2130968684, 
	2130968986, 
	2130969005, 
	2130969042, 
	2130969043, 
	2130969116, 
	2130969128, 
	2130969382, 
	2130969510, 
	2130969535, 
	2130969570, 
	2130969578, 
	2130969590, 
	2130969851};
/**
 * Its only value equals index 0 of STYLEABLE_48, which adds 2130968670 at index 1. Reading index 1
 * here throws ArrayIndexOutOfBoundsException instead of returning that value.
 */
public static final int[] STYLEABLE_50 = {
	2130968669};
public static final int[] STYLEABLE_51 = {
	2130969182, 
	2130969303};
/**
 * Seven consecutive values, 2130969089 through 2130969095. Index i therefore holds 2130969089 + i
 * for i from 0 to 6; index 4, for example, holds 2130969093.
 */
public static final int[] STYLEABLE_52 = {
	2130969089, 
	2130969090, 
	2130969091, 
	2130969092, 
	2130969093, 
	2130969094, 
	2130969095};
public static final int[] STYLEABLE_53 = {
	16844082, 
	16844083, 
	16844095, 
	16844143, 
	16844144, 
	2130969087, 
	2130969096, 
	2130969097, 
	2130969098, 
	2130969841};
public static final int[] STYLEABLE_54 = {
	16843017, 
	16843264, 
	2130969101};
public static final int[] STYLEABLE_55 = {
	16842755, 
	16842960, 
	16842961};
/**
 * Matches STYLEABLE_55 without its middle entry, 16842960. So 16842961 is at index 1 here and at
 * index 2 there, while 16842755 is at index 0 in both.
 */
public static final int[] STYLEABLE_56 = {
	16842755, 
	16842961};
public static final int[] STYLEABLE_57 = {
	16843165, 
	16843166, 
	16843169, 
	16843170, 
	16843171, 
	16843172, 
	16843265, 
	16843275, 
	16844048, 
	16844049, 
	16844050, 
	16844051};
/**
 * 16843173 opens both this array and STYLEABLE_36, and it sits at index 2 of STYLEABLE_98. A check
 * for this value has to look at a different index depending on the array.
 */
public static final int[] STYLEABLE_58 = {
	16843173, 
	16844052};
public static final int[] STYLEABLE_59 = {
	2130968626, 
	2130968681, 
	2130968703, 
	2130968902, 
	2130968923, 
	2130969143, 
	2130969144, 
	2130969145, 
	2130969146, 
	2130969472, 
	2130969549, 
	2130969550, 
	2130969551, 
	2130969865};
/**
 * These seven values appear in the same order at indexes 14 through 20 of STYLEABLE_24. Within
 * this block, an index here maps to STYLEABLE_24 by adding 14: index 3 here, 2130969474, is index
 * 17 there.
 */
public static final int[] STYLEABLE_60 = {
	2130969328, 
	2130969329, 
	2130969330, 
	2130969474, 
	2130969476, 
	2130969477, 
	2130969480};
/**
 * Unlike STYLEABLE_62 and STYLEABLE_64, this array keeps 16843552 and 16843553. So 16843554 is at
 * index 3 here but at index 1 in those two.
 */
public static final int[] STYLEABLE_61 = {
	16843551, 
	16843552, 
	16843553, 
	16843554, 
	16843555, 
	16843556, 
	16843557, 
	16843558, 
	16843559, 
	16843560, 
	16843770, 
	16843840, 
	2130968925, 
	2130969102, 
	2130969446, 
	2130969448, 
	2130969832, 
	2130969834, 
	2130969836};
/**
 * This array and STYLEABLE_64 both hold 21 entries and agree on indexes 0 through 15. They part at
 * index 16, where this one has 2130969867 and STYLEABLE_64 has 2130969866. This array's last
 * value, 2130969871, does not appear in STYLEABLE_64.
 */
public static final int[] STYLEABLE_62 = {
	16843551, 
	16843554, 
	16843555, 
	16843556, 
	16843557, 
	16843558, 
	16843559, 
	16843560, 
	16843770, 
	16843840, 
	2130968925, 
	2130969102, 
	2130969446, 
	2130969448, 
	2130969834, 
	2130969836, 
	2130969867, 
	2130969868, 
	2130969869, 
	2130969870, 
	2130969871};
public static final int[] STYLEABLE_63 = {
	2130968925, 
	2130968966, 
	2130969102, 
	2130969191, 
	2130969448, 
	2130969489, 
	2130969491, 
	2130969492, 
	2130969493, 
	2130969494, 
	2130969604, 
	2130969834};
public static final int[] STYLEABLE_64 = {
	16843551, 
	16843554, 
	16843555, 
	16843556, 
	16843557, 
	16843558, 
	16843559, 
	16843560, 
	16843770, 
	16843840, 
	2130968925, 
	2130969102, 
	2130969446, 
	2130969448, 
	2130969834, 
	2130969836, 
	2130969866, 
	2130969867, 
	2130969868, 
	2130969869, 
	2130969870};
public static final int[] STYLEABLE_65 = {
	2130969102, 
	2130969448, 
	2130969449, 
	2130969450, 
	2130969464, 
	2130969466, 
	2130969467, 
	2130969838, 
	2130969839, 
	2130969840, 
	2130969860, 
	2130969861, 
	2130969862};
/**
 * 76 entries. Its copy of the block from 2130969216 lacks 2130969250, which STYLEABLE_38 and
 * STYLEABLE_39 both carry. From that point on, positions inside the block are shifted by one
 * compared with those arrays.
 */
public static final int[] STYLEABLE_66 = {
	16842948, 
	16842996, 
	16842997, 
	16842999, 
	16843000, 
	16843001, 
	16843002, 
	16843701, 
	16843702, 
	2130968666, 
	2130968667, 
	2130968668, 
	2130968747, 
	2130968883, 
	2130968884, 
	2130969106, 
	2130969216, 
	2130969217, 
	2130969218, 
	2130969219, 
	2130969220, 
	2130969221, 
	2130969222, 
	2130969223, 
	2130969224, 
	2130969225, 
	2130969226, 
	2130969227, 
	2130969228, 
	2130969229, 
	2130969230, 
	2130969231, 
	2130969232, 
	2130969233, 
	2130969234, 
	2130969235, 
	2130969236, 
	2130969237, 
	2130969238, 
	2130969239, 
	2130969240, 
	2130969241, 
	2130969242, 
	2130969243, 
	2130969244, 
	2130969245, 
	2130969246, 
	2130969247, 
	2130969248, 
	2130969249, 
	2130969251, 
	2130969252, 
	2130969253, 
	2130969254, 
	2130969255, 
	2130969256, 
	2130969257, 
	2130969258, 
	2130969259, 
	2130969260, 
	2130969261, 
	2130969263, 
	2130969264, 
	2130969268, 
	2130969269, 
	2130969270, 
	2130969271, 
	2130969272, 
	2130969273, 
	2130969274, 
	2130969278, 
	2130969297, 
	2130969380, 
	2130969386, 
	2130969395, 
	2130969399};
public static final int[] STYLEABLE_67 = {
	16842927, 
	16842948, 
	16843046, 
	16843047, 
	16843048, 
	2130968952, 
	2130968960, 
	2130969388, 
	2130969589};
public static final int[] STYLEABLE_68 = {
	16842931, 
	16842996, 
	16842997, 
	16843137};
public static final int[] STYLEABLE_69 = {
	2130969147, 
	2130969151};
public static final int[] STYLEABLE_70 = {
	16843436, 
	16843437};
public static final int[] STYLEABLE_71 = {
	2130968650, 
	2130968651, 
	2130968652, 
	2130968653};
public static final int[] STYLEABLE_72 = {
	2130969331, 
	2130969332, 
	2130969333, 
	2130969334, 
	2130969335, 
	2130969336};
public static final int[] STYLEABLE_73 = {
	16843296, 
	16843916, 
	2130969597, 
	2130969598, 
	2130969599, 
	2130969600};
public static final int[] STYLEABLE_74 = {
	16842964, 
	16843191, 
	16843192, 
	16843193, 
	16843194, 
	16843237, 
	2130968657, 
	2130968658, 
	2130968911, 
	2130968986, 
	2130969129, 
	2130969131, 
	2130969132, 
	2130969133, 
	2130969135, 
	2130969136, 
	2130969535, 
	2130969570, 
	2130969578, 
	2130969644, 
	2130969645, 
	2130969807};
public static final int[] STYLEABLE_75 = {
	16842766, 
	2130968758, 
	2130969564, 
	2130969603};
public static final int[] STYLEABLE_76 = {
	16843277, 
	2130968936, 
	2130968937, 
	2130968938, 
	2130968939, 
	2130969461, 
	2130969520, 
	2130969882, 
	2130969883, 
	2130969884};
public static final int[] STYLEABLE_77 = {
	16843191, 
	16843192, 
	16843193, 
	16843194, 
	2130969163, 
	2130969175, 
	2130969176, 
	2130969183, 
	2130969184, 
	2130969188};
public static final int[] STYLEABLE_78 = {
	16843237, 
	2130968731, 
	2130968760, 
	2130968762, 
	2130968763, 
	2130968764, 
	2130968765, 
	2130969535, 
	2130969570, 
	2130969578, 
	2130969635, 
	2130969644, 
	2130969645};
public static final int[] STYLEABLE_79 = {
	16843015, 
	2130968709, 
	2130968711, 
	2130968713, 
	2130968714, 
	2130968719, 
	2130968746, 
	2130968767, 
	2130969006, 
	2130969013, 
	2130969853};
public static final int[] STYLEABLE_80 = {
	2130969636, 
	2130969637};
public static final int[] STYLEABLE_81 = {
	2130968953, 
	2130968958, 
	2130968959, 
	2130968961, 
	2130969200};
public static final int[] STYLEABLE_82 = {
	2130968719, 
	2130969853};
/**
 * This pair, 2130969570 followed directly by 2130969578, also appears as adjacent entries in other
 * arrays, for example STYLEABLE_24, STYLEABLE_29, STYLEABLE_74, STYLEABLE_101 and STYLEABLE_132.
 * It sits at a different index in each of them.
 */
public static final int[] STYLEABLE_83 = {
	2130969570, 
	2130969578};
public static final int[] STYLEABLE_84 = {
	2130969767, 
	2130969768, 
	2130969769, 
	2130969825, 
	2130969826, 
	2130969827};
public static final int[] STYLEABLE_85 = {
	16843958, 
	16844159, 
	2130969302};
/**
 * Differs from STYLEABLE_85 only at index 0, which holds 16842804 here and 16843958 there. Indexes
 * 1 and 2 hold the same two values in both arrays.
 */
public static final int[] STYLEABLE_86 = {
	16842804, 
	16844159, 
	2130969302};
public static final int[] STYLEABLE_87 = {
	2130968801, 
	2130969193};
public static final int[] STYLEABLE_88 = {
	2130969322, 
	2130969324, 
	2130969455, 
	2130969653, 
	2130969793};
public static final int[] STYLEABLE_89 = {
	16842766, 
	16842960, 
	16843156, 
	16843230, 
	16843231, 
	16843232};
/**
 * 23 entries. The first five values of STYLEABLE_89 all occur here too, but at indexes 1, 2, 4, 5
 * and 6, because 16842754 and 16843014 are interleaved among them. The sixth value of
 * STYLEABLE_89, 16843232, does not occur here.
 */
public static final int[] STYLEABLE_90 = {
	16842754, 
	16842766, 
	16842960, 
	16843014, 
	16843156, 
	16843230, 
	16843231, 
	16843233, 
	16843234, 
	16843235, 
	16843236, 
	16843237, 
	16843375, 
	2130968591, 
	2130968611, 
	2130968613, 
	2130968625, 
	2130968887, 
	2130969135, 
	2130969136, 
	2130969463, 
	2130969584, 
	2130969815};
public static final int[] STYLEABLE_91 = {
	16842926, 
	16843052, 
	16843053, 
	16843054, 
	16843055, 
	16843056, 
	16843057, 
	2130969509, 
	2130969646};
/**
 * Like STYLEABLE_52, STYLEABLE_71 and STYLEABLE_72, this array is a run with no gaps: index i
 * holds 2130969400 + i for i from 0 to 5.
 */
public static final int[] STYLEABLE_92 = {
	2130969400, 
	2130969401, 
	2130969402, 
	2130969403, 
	2130969404, 
	2130969405};
public static final int[] STYLEABLE_93 = {
	2130968628, 
	2130968631, 
	2130968966, 
	2130969445, 
	2130969447, 
	2130969489, 
	2130969513, 
	2130969514, 
	2130969515, 
	2130969834};
public static final int[] STYLEABLE_94 = {
	2130969465, 
	2130969468};
public static final int[] STYLEABLE_95 = {
	2130968634, 
	2130968924, 
	2130969206, 
	2130969406, 
	2130969446, 
	2130969591};
public static final int[] STYLEABLE_96 = {
	2130968940, 
	2130969207};
public static final int[] STYLEABLE_97 = {
	2130969695, 
	2130969696, 
	2130969697};
public static final int[] STYLEABLE_98 = {
	16843093, 
	16843097, 
	16843173, 
	2130969327, 
	2130969570};
public static final int[] STYLEABLE_99 = {
	2130968657, 
	2130968986, 
	2130969161, 
	2130969162, 
	2130969167, 
	2130969168, 
	2130969172, 
	2130969173, 
	2130969174, 
	2130969186, 
	2130969187, 
	2130969188, 
	2130969198, 
	2130969389};
public static final int[] STYLEABLE_100 = {
	2130969109, 
	2130969170, 
	2130969391, 
	2130969474, 
	2130969480};
public static final int[] STYLEABLE_101 = {
	16842931, 
	16842964, 
	16842973, 
	16843039, 
	2130968687, 
	2130968958, 
	2130968959, 
	2130968977, 
	2130968986, 
	2130969109, 
	2130969162, 
	2130969164, 
	2130969166, 
	2130969167, 
	2130969168, 
	2130969169, 
	2130969174, 
	2130969175, 
	2130969176, 
	2130969177, 
	2130969178, 
	2130969179, 
	2130969180, 
	2130969181, 
	2130969185, 
	2130969188, 
	2130969189, 
	2130969389, 
	2130969570, 
	2130969578, 
	2130969647, 
	2130969648, 
	2130969649, 
	2130969650, 
	2130969816};
public static final int[] STYLEABLE_102 = {
	2130968798, 
	2130969694};
public static final int[] STYLEABLE_103 = {
	2130968639, 
	2130968963, 
	2130968964, 
	2130968965, 
	2130969301, 
	2130969376, 
	2130969385, 
	2130969451, 
	2130969459, 
	2130969470, 
	2130969548, 
	2130969617, 
	2130969618, 
	2130969619, 
	2130969620, 
	2130969621, 
	2130969817, 
	2130969818, 
	2130969819};
public static final int[] STYLEABLE_104 = {
	16843126, 
	16843465, 
	2130969471};
public static final int[] STYLEABLE_105 = {
	2130969632};
public static final int[] STYLEABLE_106 = {
	16842972, 
	16843551, 
	2130969250, 
	2130969446, 
	2130969863};
public static final int[] STYLEABLE_107 = {
	2130969359};
public static final int[] STYLEABLE_108 = {
	2130969397, 
	2130969855};
public static final int[] STYLEABLE_109 = {
	2130969473, 
	2130969479};
public static final int[] STYLEABLE_110 = {
	16842948, 
	16842987, 
	16842993, 
	2130969044, 
	2130969045, 
	2130969046, 
	2130969047, 
	2130969048, 
	2130969208, 
	2130969534, 
	2130969609, 
	2130969623};
public static final int[] STYLEABLE_111 = {
	2130969156};
public static final int[] STYLEABLE_112 = {
	2130968676};
public static final int[] STYLEABLE_113 = {
	16842804, 
	16843087, 
	16843088, 
	2130968941, 
	2130968943, 
	2130968986, 
	2130969100, 
	2130969117, 
	2130969455, 
	2130969644, 
	2130969645, 
	2130969791};
public static final int[] STYLEABLE_114 = {
	16842804, 
	16842970, 
	16843039, 
	16843087, 
	16843088, 
	16843296, 
	16843364, 
	2130968629, 
	2130968630, 
	2130968641, 
	2130968803, 
	2130968877, 
	2130968942, 
	2130969105, 
	2130969109, 
	2130969117, 
	2130969137, 
	2130969205, 
	2130969516, 
	2130969517, 
	2130969557, 
	2130969558, 
	2130969559, 
	2130969651, 
	2130969660, 
	2130969852, 
	2130969864};
/**
 * Ten entries covering 2130968906 to 2130968916, with 2130968911 left out. Indexes 0 to 4 hold
 * 2130968906 + i, and from index 5 onward each entry is 2130968907 + i; index 5, for example, is
 * 2130968912.
 */
public static final int[] STYLEABLE_115 = {
	2130968906, 
	2130968907, 
	2130968908, 
	2130968909, 
	2130968910, 
	2130968912, 
	2130968913, 
	2130968914, 
	2130968915, 
	2130968916};
/**
 * Holds 2130968894 through 2130968900 as an unbroken run at indexes 0 to 6. STYLEABLE_27 carries
 * only five of these values, without 2130968896 and 2130968899, so even when the two runs are
 * lined up at their start, positions agree only for the first two values.
 */
public static final int[] STYLEABLE_116 = {
	2130968894, 
	2130968895, 
	2130968896, 
	2130968897, 
	2130968898, 
	2130968899, 
	2130968900, 
	2130969570, 
	2130969578, 
	2130969644, 
	2130969645};
public static final int[] STYLEABLE_117 = {
	16843039, 
	16843040, 
	16843840, 
	2130968657, 
	2130968671, 
	2130968905, 
	2130969570, 
	2130969578};
public static final int[] STYLEABLE_118 = {
	16842766, 
	16842788, 
	16843078, 
	16843486, 
	16843487, 
	2130969107, 
	2130969108, 
	2130969196, 
	2130969197, 
	2130969398, 
	2130969765, 
	2130969766, 
	2130969770, 
	2130969771, 
	2130969772, 
	2130969776, 
	2130969777, 
	2130969778, 
	2130969782, 
	2130969821, 
	2130969822, 
	2130969823, 
	2130969828};
public static final int[] STYLEABLE_119 = {
	2130969606, 
	2130969607, 
	2130969608};
public static final int[] STYLEABLE_120 = {
	16843039, 
	2130968612, 
	2130968632, 
	2130968654, 
	2130968657, 
	2130968658, 
	2130968986, 
	2130969377, 
	2130969570, 
	2130969578};
public static final int[] STYLEABLE_121 = {
	16842930, 
	16843126, 
	16843131, 
	16843362, 
	2130969504};
public static final int[] STYLEABLE_122 = {
	16842960, 
	2130968885};
public static final int[] STYLEABLE_123 = {
	16843036, 
	16843156, 
	16843157, 
	16843158, 
	16843532, 
	16843533};
public static final int[] STYLEABLE_124 = {
	16843161};
public static final int[] STYLEABLE_125 = {
	2130968944};
public static final int[] STYLEABLE_126 = {
	16843044, 
	16843045, 
	16843074, 
	2130969592, 
	2130969616, 
	2130969661, 
	2130969662, 
	2130969664, 
	2130969773, 
	2130969774, 
	2130969775, 
	2130969820, 
	2130969830, 
	2130969831};
/**
 * Its one value, 2130969853, is index 1 of STYLEABLE_82 and the last entry, index 10, of
 * STYLEABLE_79.
 */
public static final int[] STYLEABLE_127 = {
	2130969853};
public static final int[] STYLEABLE_128 = {
	16842754, 
	16842994, 
	16843087};
/**
 * 27 entries from 2130969665 to 2130969693, without 2130969687 and 2130969690. Index i holds
 * 2130969665 + i up to index 21, 2130969666 + i at indexes 22 and 23, and 2130969667 + i from
 * index 24 to 26.
 */
public static final int[] STYLEABLE_129 = {
	2130969665, 
	2130969666, 
	2130969667, 
	2130969668, 
	2130969669, 
	2130969670, 
	2130969671, 
	2130969672, 
	2130969673, 
	2130969674, 
	2130969675, 
	2130969676, 
	2130969677, 
	2130969678, 
	2130969679, 
	2130969680, 
	2130969681, 
	2130969682, 
	2130969683, 
	2130969684, 
	2130969685, 
	2130969686, 
	2130969688, 
	2130969689, 
	2130969691, 
	2130969692, 
	2130969693};
public static final int[] STYLEABLE_130 = {
	16842901, 
	16842902, 
	16842903, 
	16842904, 
	16842906, 
	16842907, 
	16843105, 
	16843106, 
	16843107, 
	16843108, 
	16843692, 
	16844165, 
	2130969088, 
	2130969097, 
	2130969698, 
	2130969753};
public static final int[] STYLEABLE_131 = {
	2130969748};
/**
 * 72 entries, indexes 0 to 71. Only STYLEABLE_19, STYLEABLE_38, STYLEABLE_41, STYLEABLE_39 and
 * STYLEABLE_66 are longer.
 */
public static final int[] STYLEABLE_132 = {
	16842766, 
	16842906, 
	16843039, 
	16843071, 
	16843088, 
	16843095, 
	16843098, 
	2130968692, 
	2130968693, 
	2130968694, 
	2130968695, 
	2130968696, 
	2130968697, 
	2130968698, 
	2130968699, 
	2130968700, 
	2130968701, 
	2130968702, 
	2130968917, 
	2130968918, 
	2130968919, 
	2130968920, 
	2130968921, 
	2130968922, 
	2130968995, 
	2130968996, 
	2130968997, 
	2130968998, 
	2130968999, 
	2130969000, 
	2130969001, 
	2130969002, 
	2130969007, 
	2130969008, 
	2130969009, 
	2130969010, 
	2130969011, 
	2130969012, 
	2130969014, 
	2130969015, 
	2130969018, 
	2130969111, 
	2130969112, 
	2130969113, 
	2130969114, 
	2130969120, 
	2130969121, 
	2130969122, 
	2130969123, 
	2130969484, 
	2130969485, 
	2130969486, 
	2130969487, 
	2130969488, 
	2130969497, 
	2130969498, 
	2130969499, 
	2130969506, 
	2130969507, 
	2130969508, 
	2130969570, 
	2130969578, 
	2130969625, 
	2130969626, 
	2130969627, 
	2130969628, 
	2130969629, 
	2130969630, 
	2130969631, 
	2130969657, 
	2130969658, 
	2130969659};
public static final int[] STYLEABLE_133 = {
	16842804, 
	2130969003, 
	2130969004};
/**
 * 30 entries. Its run from 2130968888 to 2130968893 also appears in STYLEABLE_1, at indexes 5 to
 * 10 here but 3 to 8 there, so the same run is offset by two between the arrays.
 */
public static final int[] STYLEABLE_134 = {
	16842927, 
	16843072, 
	2130968710, 
	2130968811, 
	2130968812, 
	2130968888, 
	2130968889, 
	2130968890, 
	2130968891, 
	2130968892, 
	2130968893, 
	2130969321, 
	2130969323, 
	2130969378, 
	2130969389, 
	2130969453, 
	2130969454, 
	2130969504, 
	2130969652, 
	2130969654, 
	2130969655, 
	2130969792, 
	2130969796, 
	2130969797, 
	2130969798, 
	2130969799, 
	2130969800, 
	2130969801, 
	2130969803, 
	2130969804};
public static final int[] STYLEABLE_135 = {
	16842804, 
	16842904, 
	16842965, 
	16842998, 
	16843071, 
	16843072, 
	16843087, 
	2130968657};
public static final int[] STYLEABLE_136 = {
	16843552, 
	16843553, 
	16843554, 
	16843555, 
	16843556, 
	16843557, 
	16843558, 
	16843559, 
	16843560, 
	16843770, 
	16843840, 
	2130969832};
public static final int[] STYLEABLE_137 = {
	16842960, 
	2130968647, 
	2130968881, 
	2130968882, 
	2130968981, 
	2130969207, 
	2130969443, 
	2130969489, 
	2130969624, 
	2130969833, 
	2130969835};
public static final int[] STYLEABLE_138 = {
	2130968885, 
	2130969529, 
	2130969530, 
	2130969531, 
	2130969532};
public static final int[] STYLEABLE_139 = {
	16842752, 
	16842970, 
	2130969475, 
	2130969478, 
	2130969763};
public static final int[] STYLEABLE_140 = {
	16842964, 
	2130968657, 
	2130968658};
/**
 * Its single value, 16842948, is index 0 of STYLEABLE_38, STYLEABLE_39, STYLEABLE_41, STYLEABLE_66
 * and STYLEABLE_110, and index 1 of STYLEABLE_67.
 */
public static final int[] STYLEABLE_141 = {
	16842948};
/**
 * The last of the 142 arrays. All of them are created together when the class is initialized,
 * which happens on the first read of any array field but not on a read of an int constant. After
 * that, each field keeps pointing at the same object for as long as the class stays loaded.
 */
public static final int[] STYLEABLE_142 = {
	16842960, 
	16842994, 
	16842995};

}
