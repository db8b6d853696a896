/*
 * Maps RTF control-word keywords to ControlWord objects through one shared, lazily filled HashMap.
 * A static array holds the entries loaded up front. The first call to getControlWord runs
 * initialize, which copies every array entry into the map under the string that entry returns from
 * getKeyword. Each lookup lowercases the requested keyword and reads the map; on a miss,
 * createControlWord walks a long chain of exact string comparisons, and when one matches it builds
 * a new entry that getControlWord then caches. A keyword that neither the map nor the chain knows
 * yields a fresh, uncached ControlWord that keeps the caller's spelling and has -1 as its last
 * three constructor arguments.
 */
package com.tf.write.filter.rtf;

import java.util.HashMap;

/**
 * Every member is static, so all callers in the process share one keyword map and one loading
 * flag. Outside code reaches the table only through getControlWord, because createControlWord and
 * initialize are private. The array, the map and the flag are protected, so subclasses and other
 * classes in this package can touch them directly.
 */
public class ControlWordsTable {

	/**
	 * Entries copied into the map by initialize, each under whatever its getKeyword returns.
	 * getControlWord only ever looks up a lowercased key, so an entry is reachable only under an
	 * all-lowercase key; that is why mixed-case spellings such as clftsWidth go through
	 * toLowerCase() before construction. Each entry passes the keyword, a hexadecimal value and
	 * two small integers, and a few pass a fifth integer (fs with 24, ansicpg with 1252, colsx
	 * with 720); nothing in this class reads those numbers. A keyword present both here and in
	 * createControlWord is always answered from here, because the map is read first. Changes made
	 * to the array after initialize has run never reach the map.
	 */
	protected static ControlWord __ControlWords[] =
	{
		new ControlWord(new String("~"),0x0009,39,2),
		new ControlWord("ab",0x000a,0,3),
		new ControlWord("absh",0x000b,32,4),
		new ControlWord("additive",0x0014,40,1),
		new ControlWord("adjustright",0x0015,27,1),
		new ControlWord("adeff",0x057b,15,4),
		new ControlWord("adeflang",0x057c,10,4),
		new ControlWord("aenddoc",0x0017,10,1),
		new ControlWord("af",0x001a,0,4),
		new ControlWord("afs",0x001c,0,4,24),
		new ControlWord("aftnnar",0x0020,10,1),
		new ControlWord("aftnnrlc",0x002f,10,1),
		new ControlWord("aftnrstcont",0x0035,10,1),
		new ControlWord("aftnsep",0x0036,10,0),
		new ControlWord("aftnsepc",0x0037,10,0),
		new ControlWord("aftnstart",0x0038,10,4),
		new ControlWord("ai",0x003a,0,3),
		new ControlWord("alang",0x003b,0,4),
		new ControlWord("allowfieldendsel",0x003c,10,1),
		new ControlWord("alntblind",0x003e,10,1),
		new ControlWord("ansi",0x0043,4,1),
		new ControlWord("ansicpg",0x0044,46,4,1252),
		new ControlWord("asianbrkrule",0x0049,10,1),
		new ControlWord("aspalpha",0x004a,27,3),
		new ControlWord("aspnum",0x004b,27,3),
		new ControlWord("author",0x005c,22,0),
		new ControlWord("b",0x005d,3,3),
		new ControlWord("bdrrlswsix",0x0060,10,1),
		new ControlWord("bkmkend",0x0072,1,0),
		new ControlWord("bkmkstart",0x0074,1,0),
		new ControlWord("bliptag",0x0075,31,4),
		new ControlWord("blipuid",0x0076,31,0),
		new ControlWord("blipupi",0x0077,31,4),
		new ControlWord("blue",0x0078,7,4,0),
		new ControlWord("brdrart",0x007d,10,4),
		new ControlWord("brdrb",0x007e,26,1),
		new ControlWord("brdrdb",0x0087,26,1),
		new ControlWord("brdrl",0x008e,26,1),
		new ControlWord("brdrnone",0x057a,26,1),
		new ControlWord("brdroutset",0x0090,26,1),
		new ControlWord("brdrr",0x0091,26,1),
		new ControlWord("brdrs",0x0092,26,1),
		new ControlWord("brdrt",0x0094,26,1),
		new ControlWord("brdrtbl",0x0095,26,1),
		new ControlWord("brdrw",0x00a1,26,4),
		new ControlWord("brkfrm",0x00a4,10,1),
		new ControlWord("brsp",0x00a5,26,4),
		new ControlWord("bullet",0x00a6,39,2),
		new ControlWord("caps",0x00a9,3,3),
		new ControlWord("cbpat",0x00ac,29,4),
		new ControlWord("cchs",0x00ad,3,4),
		new ControlWord("cell",0x00ae,39,2),
		new ControlWord("cellx",0x00af,41,4),
		new ControlWord("cf",0x00b0,3,4),
		new ControlWord("cgrid",0x00b2,3,4,1),
		new ControlWord("charrsid",0x00b3,34,4),
		new ControlWord("chbrdr",0x00c2,5,1),
		new ControlWord("chcbpat",0x00c3,5,4),
		new ControlWord("chcfpat",0x00c4,5,4),
		new ControlWord("chftn",0x00c8,39,2),
		new ControlWord("chftnsep",0x00c9,39,2),
		new ControlWord("chftnsepc",0x00ca,39,2),
		new ControlWord("chpgn",0x00cb,39,2),
		new ControlWord("chshdng",0x00cc,5,4),
		new ControlWord("clbrdrb",0x00da,41,1),
		new ControlWord("clbrdrl",0x00db,41,1),
		new ControlWord("clbrdrr",0x00dc,41,1),
		new ControlWord("clbrdrt",0x00dd,41,1),
		new ControlWord("clcbpat",0x00de,41,4),
		new ControlWord("clcbpatraw",0x00df,41,4),
		new ControlWord("clftsWidth".toLowerCase(),0x00e5,41,4),
		new ControlWord("clNoWrap".toLowerCase(),0x00e8,41,1),
		new ControlWord("clpadb",0x00e9,41,4),
		new ControlWord("clpadfb",0x00ea,41,4),
		new ControlWord("clpadfl",0x00eb,41,4),
		new ControlWord("clpadfr",0x00ec,41,4),
		new ControlWord("clpadft",0x00ed,41,4),
		new ControlWord("clpadl",0x00ee,41,4),
		new ControlWord("clpadr",0x00ef,41,4),
		new ControlWord("clpadt",0x00f0,41,4),
		new ControlWord("clshdrawnil",0x00f3,41,1),
		new ControlWord("cltxlrtb",0x00f5,41,1),
		new ControlWord("clvertalb",0x00f9,41,1),
		new ControlWord("clvertalc",0x00fa,41,1),
		new ControlWord("clvertalt",0x00fb,41,1),
		new ControlWord("clvmgf",0x00fc,41,1),
		new ControlWord("clvmrg",0x00fd,41,1),
		new ControlWord("clwWidth".toLowerCase(),0x00fe,41,4),
		new ControlWord("colortbl",0x0101,7,0),
		new ControlWord("cols",0x0102,36,4,1),
		new ControlWord("colsx",0x0104,36,4,720),
		new ControlWord("column",0x0105,39,2),
		new ControlWord("comment",0x0107,22,0),
		new ControlWord("company",0x0108,22,0),
		new ControlWord("crauth",0x010a,5,4),
		new ControlWord("crdate",0x010b,5,4),
		new ControlWord("creatim",0x010c,22,0),
		new ControlWord("cs",0x010d,3,4),
		new ControlWord("culi",0x0111,27,4),
		new ControlWord("datafield",0x0114,13,0),
		new ControlWord("dbch",0x0116,0,1),
		new ControlWord("deff",0x0117,15,4,0),
		new ControlWord("deflang",0x0119,10,4),
		new ControlWord("deflangfe",0x011a,10,4),
		new ControlWord("deftab",0x011c,10,4),
		new ControlWord("deleted",0x011d,3,3),
		new ControlWord("delrsid",0x011e,34,4),
		new ControlWord("dfrmtxtx",0x0121,32,4),
		new ControlWord("dfrmtxty",0x0122,32,4),
		new ControlWord("dghorigin",0x0126,10,4),
		new ControlWord("dghshow",0x0127,10,4),
		new ControlWord("dghspace",0x0128,10,4),
		new ControlWord("dgmargin",0x0129,10,1),
		new ControlWord("dgvorigin",0x012b,10,4),
		new ControlWord("dgvshow",0x012c,10,4),
		new ControlWord("dgvspace",0x012d,10,4),
		new ControlWord("dntblnsbdb",0x0130,10,1),
		new ControlWord("do",0x0131,12,0),
		new ControlWord("dobxcolumn",0x0132,12,1),
		new ControlWord("dobypage",0x0136,12,1),
		new ControlWord("dobypara",0x0137,12,1),
		new ControlWord("docvar",0x013b,11,0),
		new ControlWord("dodhgt",0x013c,12,4),
		new ControlWord("dpcount",0x0160,12,4),
		new ControlWord("dpendgroup",0x0162,12,1),
		new ControlWord("dpfillbgcb",0x0163,12,4),
		new ControlWord("dpfillbgcg",0x0164,12,4),
		new ControlWord("dpfillbgcr",0x0165,12,4),
		new ControlWord("dpfillfgcb",0x0168,12,4),
		new ControlWord("dpfillfgcg",0x0169,12,4),
		new ControlWord("dpfillfgcr",0x016a,12,4),
		new ControlWord("dpfillpat",0x016d,12,4),
		new ControlWord("dpgroup",0x016e,12,1),
		new ControlWord("dpline",0x016f,12,1),
		new ControlWord("dplinecob",0x0170,12,4),
		new ControlWord("dplinecog",0x0171,12,4),
		new ControlWord("dplinecor",0x0172,12,4),
		new ControlWord("dplinehollow",0x0178,12,1),
		new ControlWord("dplinew",0x017b,12,4),
		new ControlWord("dppolycount",0x017c,12,4),
		new ControlWord("dppolygon",0x017d,12,1),
		new ControlWord("dppolyline",0x017e,12,1),
		new ControlWord("dpptx",0x017f,12,4),
		new ControlWord("dppty",0x0180,12,4),
		new ControlWord("dprect",0x0181,12,1),
		new ControlWord("dptxbx",0x0187,12,1),
		new ControlWord("dptxbxtext",0x0189,12,0),
		new ControlWord("dptxlrtb",0x018a,12,1),
		new ControlWord("dpx",0x018e,12,4),
		new ControlWord("dpxsize",0x018f,12,4),
		new ControlWord("dpy",0x0190,12,4),
		new ControlWord("dpysize",0x0191,12,4),
		new ControlWord("dxfrtext",0x0195,32,4),
		new ControlWord("dy",0x0196,22,4),
		new ControlWord("edmins",0x0197,22,4),
		new ControlWord("embo",0x0198,5,3),
		new ControlWord("emdash",0x0199,39,2),
		new ControlWord("endash",0x019c,39,2),
		new ControlWord("enddoc",0x019d,10,1),
		new ControlWord("endnhere",0x019e,36,1),
		new ControlWord("expnd",0x01a1,3,4,0),
		new ControlWord("expndtw",0x01a2,3,4,0),
		new ControlWord("expshrtn",0x01a3,10,1),
		new ControlWord("f",0x01a4,3,4),
		new ControlWord("faauto",0x01a5,27,1),
		new ControlWord("facingp",0x01a7,10,1),
		new ControlWord("falt",0x01a9,15,0),
		new ControlWord("faroman",0x01aa,27,1),
		new ControlWord("fbias",0x01ac,15,4),
		new ControlWord("fbidi",0x01ad,15,1),
		new ControlWord("fchars",0x01ae,10,0),
		new ControlWord("fcharset",0x01af,15,4),
		new ControlWord("fcs",0x057d,3,4),
		new ControlWord("fdecor",0x01b0,15,1),
		new ControlWord("fet",0x01b1,10,4),
		new ControlWord("fi",0x01c7,27,4),
		new ControlWord("field",0x01c9,13,0),
		new ControlWord("flddirty",0x01ce,13,1),
		new ControlWord("fldedit",0x01cf,13,1),
		new ControlWord("fldinst",0x01d0,13,0),
		new ControlWord("fldpriv",0x01d2,13,1),
		new ControlWord("fldrslt",0x01d3,13,0),
		new ControlWord("fmodern",0x01d5,15,1),
		new ControlWord("fnil",0x01d9,15,1),
		new ControlWord("fonttbl",0x01dd,15,0),
		new ControlWord("footer",0x01de,19,0),
		new ControlWord("footerf",0x01df,19,0),
		new ControlWord("footerl",0x01e0,19,0),
		new ControlWord("footerr",0x01e1,19,0),
		new ControlWord("footery",0x01e2,36,4),
		new ControlWord("footnote",0x01e3,16,0),
		new ControlWord("formshade",0x01e7,10,1),
		new ControlWord("fprq",0x01e9,15,4),
		new ControlWord("froman",0x01f1,15,1),
		new ControlWord("fs",0x01f4,3,4,24),
		new ControlWord("fscript",0x01f5,15,1),
		new ControlWord("fswiss",0x01f6,15,1),
		new ControlWord("ftnalt",0x01f7,10,1),
		new ControlWord("ftnbj",0x01f8,10,1),
		new ControlWord("ftnlytwnine",0x01fb,10,1),
		new ControlWord("ftnnar",0x01fd,10,1),
		new ControlWord("ftnrstcont",0x0212,10,1),
		new ControlWord("ftnsep",0x0214,10,0),
		new ControlWord("ftnsepc",0x0215,10,0),
		new ControlWord("ftnstart",0x0216,10,4),
		new ControlWord("generator",0x021f,18,0),
		new ControlWord("green",0x0220,7,4,0),
		new ControlWord("gutter",0x0222,10,4),
		new ControlWord("guttersxn",0x0224,36,4),
		new ControlWord("header",0x0225,19,0),
		new ControlWord("headerf",0x0226,19,0),
		new ControlWord("headerl",0x0227,19,0),
		new ControlWord("headerr",0x0228,19,0),
		new ControlWord("headery",0x0229,36,4),
		new ControlWord("hich",0x022a,0,1),
		new ControlWord("highlight",0x022b,20,4),
		new ControlWord("horzdoc",0x0230,10,1),
		new ControlWord("hr",0x0232,22,4),
		new ControlWord("htmautsp",0x0233,10,1),
		new ControlWord("hyphauto",0x0237,10,3),
		new ControlWord("hyphcaps",0x0238,10,3),
		new ControlWord("hyphhotz",0x023a,10,4),
		new ControlWord("hyphpar",0x023b,27,3),
		new ControlWord("i",0x023c,3,3),
		new ControlWord("ilvl",0x023e,30,4),
		new ControlWord("impr",0x023f,3,3),
		new ControlWord("info",0x0240,22,0),
		new ControlWord("insrsid",0x0241,34,4),
		new ControlWord("intbl",0x0242,27,1),
		new ControlWord("ipgp",0x0243,28,4),
		new ControlWord("irow",0x0244,41,4),
		new ControlWord("irowband",0x0245,41,4),
		new ControlWord("itap",0x0246,27,4,1),
		new ControlWord("jclisttab",0x2725,652,1),
		new ControlWord("jcompress",0x0248,10,1),
		new ControlWord("jexpand",0x0249,10,1),
		new ControlWord("jpegblip",0x024a,31,1),
		new ControlWord("keepn",0x024d,27,1),
		new ControlWord("kerning",0x024e,3,4,2),
		new ControlWord("ksulang",0x0251,10,4),
		new ControlWord("landscape",0x0252,10,1),
		new ControlWord("lang",0x0253,3,4),
		new ControlWord("langfe",0x0254,3,4),
		new ControlWord("langfenp",0x0255,3,4),
		new ControlWord("langnp",0x0256,3,4),
		new ControlWord("lastrow",0x0257,41,1),
		new ControlWord("latentstyles",0x2710,100,0),
		new ControlWord("lchars",0x0259,10,0),
		new ControlWord("ldblquote",0x025a,39,2),
		new ControlWord("levelfollow",0x025c,23,4),
		new ControlWord("levelindent",0x025d,23,4),
		new ControlWord("leveljc",0x025e,23,4),
		new ControlWord("leveljcn",0x025f,23,4),
		new ControlWord("levelnumbers",0x0264,23,0),
		new ControlWord("levelold",0x0265,23,4,1),
		new ControlWord("levelspace",0x0269,23,4),
		new ControlWord("levelstartat",0x026a,23,4),
		new ControlWord("leveltemplateid",0x026b,23,4),
		new ControlWord("leveltext",0x026c,23,0),
		new ControlWord("lfolevel",0x2722,23,0),
		new ControlWord("li",0x026d,27,4),
		new ControlWord("lin",0x027a,27,4),
		new ControlWord("line",0x026e,39,2),
		new ControlWord("linex",0x0276,36,4,360),
		new ControlWord("lisa",0x027b,27,4),
		new ControlWord("lisb",0x027c,27,4),
		new ControlWord("list",0x027d,23,0),
		new ControlWord("listhybrid",0x027e,23,1),
		new ControlWord("listid",0x027f,23,4),
		new ControlWord("listlevel",0x0280,23,0),
		new ControlWord("listname",0x0281,23,0),
		new ControlWord("listoverride",0x0282,23,0),
		new ControlWord("listoverridecount",0x0283,23,4),
		new ControlWord("listoverridetable",0x0286,23,0),
		new ControlWord("listsimple",0x0289,23,4,1),
		new ControlWord("listtable",0x028c,23,0),
		new ControlWord("listtemplateid",0x028d,23,4),
		new ControlWord("listtext",0x028e,30,0),
		new ControlWord("lnbrkrule",0x028f,10,1),
		new ControlWord("lndscpsxn",0x0290,36,1),
		new ControlWord("loch",0x0292,0,1),
		new ControlWord("lquote",0x0293,39,2),
		new ControlWord("ls",0x0294,23,4),
		new ControlWord("lsdlockeddef",0x2712,100,3),
		new ControlWord("lsdlockedexcept",0x2713,100,0),
		new ControlWord("lsdstimax",0x2711,100,4),
		new ControlWord("ltrch",0x0295,3,1),
		new ControlWord("ltrpar",0x0298,27,1),
		new ControlWord("ltrrow",0x0299,41,1),
		new ControlWord("ltrsect",0x029a,36,1),
		new ControlWord("lytcalctblwd",0x029b,10,1),
		new ControlWord("lytprtmet",0x029d,10,1),
		new ControlWord("lyttblrtgr",0x029e,10,1),
		new ControlWord("mac",0x029f,4,1),
		new ControlWord("margb",0x02a3,10,4),
		new ControlWord("margbsxn",0x02a4,36,4),
		new ControlWord("margl",0x02a5,10,4),
		new ControlWord("marglsxn",0x02a6,36,4),
		new ControlWord("margr",0x02a8,10,4),
		new ControlWord("margrsxn",0x02a9,36,4),
		new ControlWord("margt",0x02aa,10,4),
		new ControlWord("margtsxn",0x02ab,36,4),
		new ControlWord("min",0x02ad,22,4),
		new ControlWord("mo",0x02ae,22,4),
		new ControlWord("msmcap",0x02af,10,1),
		new ControlWord("newtblstyruls",0x271e,10,1),
		new ControlWord("nobrkwrptbl",0x02b4,10,1),
		new ControlWord("nofchars",0x02b9,22,4),
		new ControlWord("nofcharsws",0x02ba,22,4),
		new ControlWord("nofpages",0x02bb,22,4),
		new ControlWord("nofwords",0x02bc,22,4),
		new ControlWord("nogrowautofit",0x271f,10,1),
		new ControlWord("nojkernpunct",0x271a,10,3),
		new ControlWord("nolead",0x02bd,10,1),
		new ControlWord("nolnhtadjtbl",0x02bf,10,1),
		new ControlWord("nonshppict",0x02c1,31,1),
		new ControlWord("noproof",0x02c3,3,1),
		new ControlWord("nospaceforul",0x02c6,10,1),
		new ControlWord("nosupersub",0x02c7,3,1),
		new ControlWord("notabind",0x02c8,10,1),
		new ControlWord("noultrlspc",0x02c9,10,1),
		new ControlWord("nowidctlpar",0x02ca,27,1),
		new ControlWord("nowrap",0x02cb,32,1),
		new ControlWord("nowwrap",0x02cc,27,1),
		new ControlWord("noxlattoyen",0x02cd,10,1),
		new ControlWord("objclass",0x02d2,24,0),
		new ControlWord("objdata",0x02d7,24,0),
		new ControlWord("object",0x02d8,24,0),
		new ControlWord("objemb",0x02d9,24,1),
		new ControlWord("objh",0x02da,24,4),
		new ControlWord("objscalex",0x02e2,24,4),
		new ControlWord("objscaley",0x02e3,24,4),
		new ControlWord("objw",0x02ea,24,4),
		new ControlWord("operator",0x02f1,22,0),
		new ControlWord("otblrul",0x02f2,10,1),
		new ControlWord("outl",0x02f3,3,3),
		new ControlWord("outlinelevel",0x02f4,27,4),
		new ControlWord("page",0x02f6,39,2),
		new ControlWord("panose",0x02f8,15,0),
		new ControlWord("paperh",0x02f9,10,4),
		new ControlWord("paperw",0x02fa,10,4),
		new ControlWord("par",0x02fb,39,2),
		new ControlWord("pararsid",0x02fc,34,4),
		new ControlWord("pard",0x02fd,27,1),
		new ControlWord("pgbrdrb",0x0300,10,1),
		new ControlWord("pgbrdrfoot",0x0301,10,1),
		new ControlWord("pgbrdrhead",0x0302,10,1),
		new ControlWord("pgbrdrl",0x0303,10,1),
		new ControlWord("pgbrdropt",0x0304,10,4),
		new ControlWord("pgbrdrr",0x0305,10,1),
		new ControlWord("pgbrdrt",0x0307,10,1),
		new ControlWord("pgdsctbl",0x2724,36,0),
		new ControlWord("pghsxn",0x0308,36,4),
		new ControlWord("pgndec",0x0312,36,1),
		new ControlWord("pgnlcrm",0x0325,36,1),
		new ControlWord("pgnrestart",0x0326,36,1),
		new ControlWord("pgp",0x0334,28,0),
		new ControlWord("pgptbl",0x0335,28,0),
		new ControlWord("pgwsxn",0x0336,36,4),
		new ControlWord("phmrg",0x0338,32,1),
		new ControlWord("phpg",0x0339,32,1),
		new ControlWord("piccropb",0x033c,31,4),
		new ControlWord("piccropl",0x033d,31,4),
		new ControlWord("piccropr",0x033e,31,4),
		new ControlWord("piccropt",0x033f,31,4),
		new ControlWord("pich",0x0340,31,4),
		new ControlWord("pichgoal",0x0341,31,4),
		new ControlWord("picprop",0x0342,31,0),
		new ControlWord("picscalex",0x0344,31,4),
		new ControlWord("picscaley",0x0345,31,4),
		new ControlWord("pict",0x0346,31,0),
		new ControlWord("picw",0x0347,31,4),
		new ControlWord("picwgoal",0x0348,31,4),
		new ControlWord("plain",0x0349,3,1),
		new ControlWord("pn",0x034b,2,0),
		new ControlWord("pnb",0x0351,2,3),
		new ControlWord("pndec",0x035e,2,1),
		new ControlWord("pnf",0x0360,2,4),
		new ControlWord("pnfs",0x0361,2,4),
		new ControlWord("pngblip",0x0363,31,1),
		new ControlWord("pnhang",0x0368,2,1),
		new ControlWord("pni",0x0369,2,3),
		new ControlWord("pnindent",0x036a,2,4),
		new ControlWord("pnlcltr",0x036d,2,1),
		new ControlWord("pnlcrm",0x036e,2,1),
		new ControlWord("pnlvl",0x036f,2,4),
		new ControlWord("pnlvlblt",0x0370,2,1),
		new ControlWord("pnlvlbody",0x0371,2,1),
		new ControlWord("pnrdate",0x037b,30,4),
		new ControlWord("pnrnfc",0x037d,30,4),
		new ControlWord("pnrnot",0x037e,30,1),
		new ControlWord("pnrpnbr",0x037f,30,4),
		new ControlWord("pnrrgb",0x0380,30,4),
		new ControlWord("pnrstart",0x0381,30,4),
		new ControlWord("pnrstop",0x0382,30,4),
		new ControlWord("pnrxst",0x0383,30,4),
		new ControlWord("pnseclvl",0x0385,2,0),
		new ControlWord("pnsp",0x0386,2,4),
		new ControlWord("pnstart",0x0387,2,4),
		new ControlWord("pntext",0x0389,2,0),
		new ControlWord("pntxta",0x038a,2,0),
		new ControlWord("pntxtb",0x038b,2,0),
		new ControlWord("pnucltr",0x038c,2,1),
		new ControlWord("pnucrm",0x038d,2,1),
		new ControlWord("posnegy",0x039d,32,4),
		new ControlWord("posx",0x039e,32,4),
		new ControlWord("posxc",0x039f,32,1),
		new ControlWord("posy",0x03a4,32,4),
		new ControlWord("posyb",0x03a5,32,1),
		new ControlWord("posyc",0x03a6,32,1),
		new ControlWord("posyt",0x03aa,32,1),
		new ControlWord("printim",0x03ad,22,0),
		new ControlWord("psz",0x03b2,36,4),
		new ControlWord("pvpara",0x03b5,32,1),
		new ControlWord("qc",0x03b9,27,1),
		new ControlWord("qj",0x03bb,27,1),
		new ControlWord("ql",0x03bd,27,1),
		new ControlWord("qr",0x03bf,27,1),
		new ControlWord("rdblquote",0x03cd,39,2),
		new ControlWord("red",0x03ce,7,4,0),
		new ControlWord("result",0x03d0,24,0),
		new ControlWord("revauth",0x03d1,3,4),
		new ControlWord("revauthdel",0x03d2,5,4),
		new ControlWord("revdttm",0x03d4,3,4),
		new ControlWord("revdttmdel",0x03d5,5,4),
		new ControlWord("revised",0x03d6,3,3),
		new ControlWord("revtbl",0x03da,45,0),
		new ControlWord("revtim",0x03db,22,0),
		new ControlWord("ri",0x03dc,27,4),
		new ControlWord("rin",0x03dd,27,4),
		new ControlWord("row",0x03de,39,2),
		new ControlWord("rquote",0x03df,39,2),
		new ControlWord("rsid",0x03e0,34,4),
		new ControlWord("rsidroot",0x03e1,34,4),
		new ControlWord("rsidtbl",0x03e2,34,0),
		new ControlWord("rtf",0x03e9,35,0,1),
		new ControlWord("rtlch",0x03ea,3,1),
		new ControlWord("rtlgutter",0x03ec,10,1),
		new ControlWord("s",0x03f2,27,4),
		new ControlWord("sa",0x03f3,27,4),
		new ControlWord("saauto",0x03f4,27,3),
		new ControlWord("sautoupd",0x040d,40,1),
		new ControlWord("sb",0x040e,27,4),
		new ControlWord("sbasedon",0x040f,40,4),
		new ControlWord("sbauto",0x0410,27,3),
		new ControlWord("sbknone",0x0413,36,1),
		new ControlWord("sbkodd",0x0414,36,1),
		new ControlWord("sect",0x041a,39,2),
		new ControlWord("sectd",0x041b,36,1),
		new ControlWord("sectdefaultcl",0x041c,36,4),
		new ControlWord("sectlinegrid",0x041e,36,4),
		new ControlWord("sectrsid",0x0420,34,4),
		new ControlWord("sftnbj",0x0425,36,1),
		new ControlWord("shad",0x0440,3,3),
		new ControlWord("shading",0x0441,29,4),
		new ControlWord("shp",0x0444,38,0),
		new ControlWord("shpbottom",0x0445,38,4),
		new ControlWord("shpbxcolumn",0x0446,38,1),
		new ControlWord("shpbxignore",0x0447,38,1),
		new ControlWord("shpbyignore",0x044a,38,1),
		new ControlWord("shpbypage",0x044c,38,1),
		new ControlWord("shpbypara",0x044d,38,1),
		new ControlWord("shpfblwtxt",0x044e,38,4),
		new ControlWord("shpfhdr",0x044f,38,4),
		new ControlWord("shpgrp",0x0450,38,0),
		new ControlWord("shpinst",0x0451,38,0),
		new ControlWord("shpleft",0x0452,38,4),
		new ControlWord("shplid",0x0453,38,4),
		new ControlWord("shppict",0x0455,31,0),
		new ControlWord("shpright",0x0456,38,4),
		new ControlWord("shprslt",0x0457,38,0),
		new ControlWord("shptop",0x0458,38,4),
		new ControlWord("shptxt",0x0459,38,0),
		new ControlWord("shpwrk",0x045a,38,4),
		new ControlWord("shpwr",0x045b,38,4),
		new ControlWord("shpz",0x045c,38,4),
		new ControlWord("sl",0x045d,27,4),
		new ControlWord("slmult",0x045e,27,4),
		new ControlWord("sn",0x045f,1092,0),
		new ControlWord("snaptogridincell",0x0460,10,1),
		new ControlWord("snext",0x0461,40,4),
		new ControlWord("sp",0x0466,38,0),
		new ControlWord("splytwnine",0x0468,10,1),
		new ControlWord("sprsbsp",0x0469,10,1),
		new ControlWord("sprstsm",0x046c,10,1),
		new ControlWord("sprstsp",0x046d,10,1),
		new ControlWord("ssemihidden",0x0470,40,1),
		new ControlWord("strike",0x0473,3,3),
		new ControlWord("striked",0x0474,5,3),
		new ControlWord("stshfbi",0x0475,9,4,0),
		new ControlWord("stshfdbch",0x0476,9,4,0),
		new ControlWord("stshfhich",0x0477,9,4,0),
		new ControlWord("stshfloch",0x0478,9,4,0),
		new ControlWord("stylesheet",0x0479,40,0),
		new ControlWord("styrsid",0x047a,34,4),
		new ControlWord("subfontbysize",0x047d,10,1),
		new ControlWord("subject",0x047e,22,0),
		new ControlWord("super",0x047f,3,1),
		new ControlWord("sv",0x0480,1092,0),
		new ControlWord("tab",0x0482,39,2),
		new ControlWord("tblind",0x2736,41,4),
		new ControlWord("tblindtype",0x2737,41,4),
		new ControlWord("tbllkbestfit",0x0486,41,1),
		new ControlWord("tbllkborder",0x0487,41,1),
		new ControlWord("tbllkcolor",0x0488,41,1),
		new ControlWord("tbllkfont",0x0489,41,1),
		new ControlWord("tbllkhdrcols",0x048a,41,1),
		new ControlWord("tbllkhdrrows",0x048b,41,1),
		new ControlWord("tbllklastcol",0x048c,41,1),
		new ControlWord("tbllklastrow",0x048d,41,1),
		new ControlWord("tbllkshading",0x048e,41,1),
		new ControlWord("tblrsid",0x048f,41,1),
		new ControlWord("title",0x049b,22,0),
		new ControlWord("titlepg",0x049c,36,1),
		new ControlWord("tldot",0x049d,44,1),
		new ControlWord("tlul",0x04a2,44,1),
		new ControlWord("tqc",0x04b9,44,1),
		new ControlWord("tqr",0x04bb,44,1),
		new ControlWord("trackformatting",0x2729,10,1),
		new ControlWord("trackmoves",0x2728,10,1),
		new ControlWord("transmf",0x04bc,10,1),
		new ControlWord("trautofit",0x04be,41,4,0),
		new ControlWord("trbrdrb",0x04cb,41,1),
		new ControlWord("trbrdrh",0x04cc,41,1),
		new ControlWord("trbrdrl",0x04cd,41,1),
		new ControlWord("trbrdrr",0x04ce,41,1),
		new ControlWord("trbrdrt",0x04cf,41,1),
		new ControlWord("trbrdrv",0x04d0,41,1),
		new ControlWord("trcbpat",0x04d1,41,4),
		new ControlWord("trcfpat",0x04d2,41,4),
		new ControlWord("trftsWidthA".toLowerCase(),0x04d4,41,4),
		new ControlWord("trftsWidthB".toLowerCase(),0x04d5,41,4),
		new ControlWord("trftsWidth".toLowerCase(),0x04d6,41,4),
		new ControlWord("trgaph",0x04d7,41,4),
		new ControlWord("trhdr",0x04d8,41,1),
		new ControlWord("trkeep",0x04d9,41,1),
		new ControlWord("trleft",0x04da,41,4),
		new ControlWord("trowd",0x04db,41,1),
		new ControlWord("trpaddb",0x04dc,41,4),
		new ControlWord("trpaddfb",0x04dd,41,4),
		new ControlWord("trpaddfl",0x04de,41,4),
		new ControlWord("trpaddfr",0x04df,41,4),
		new ControlWord("trpaddft",0x04e0,41,4),
		new ControlWord("trpaddl",0x04e1,41,4),
		new ControlWord("trpaddr",0x04e2,41,4),
		new ControlWord("trpaddt",0x04e3,41,4),
		new ControlWord("trqc",0x04e5,41,1),
		new ControlWord("trql",0x04e6,41,1),
		new ControlWord("trrh",0x04e8,41,4),
		new ControlWord("trspdb",0x04ea,41,4),
		new ControlWord("trspdfb",0x04eb,41,4),
		new ControlWord("trspdfl",0x04ec,41,4),
		new ControlWord("trspdfr",0x04ed,41,4),
		new ControlWord("trspdft",0x04ee,41,4),
		new ControlWord("trspdl",0x04ef,41,4),
		new ControlWord("trspdr",0x04f0,41,4),
		new ControlWord("trspdt",0x04f1,41,4),
		new ControlWord("truncatefontheight",0x04f2,10,1),
		new ControlWord("truncex",0x271b,10,1),
		new ControlWord("trwWidth".toLowerCase(),0x04f5,41,4),
		new ControlWord("ts",0x04f6,40,4),
		new ControlWord("tsbrdrb",0x0503,43,1),
		new ControlWord("tsbrdrdgl",0x0504,43,1),
		new ControlWord("tsbrdrdgr",0x0505,43,1),
		new ControlWord("tsbrdrh",0x0506,43,1),
		new ControlWord("tsbrdrl",0x0507,43,1),
		new ControlWord("tsbrdrr",0x0508,43,1),
		new ControlWord("tsbrdrt",0x0509,43,1),
		new ControlWord("tsbrdrv",0x050a,43,1),
		new ControlWord("tscellwidthfts",0x051d,43,4),
		new ControlWord("tsrowd",0x0528,40,1),
		new ControlWord("tsvertalt",0x052b,43,1),
		new ControlWord("tx",0x052d,44,4),
		new ControlWord("u",0x0545,46,4),
		new ControlWord("uc",0x052f,46,4),
		new ControlWord("ud",0x0530,46,0),
		new ControlWord("ul",0x0531,3,3),
		new ControlWord("ulnone",0x053b,3,1),
		new ControlWord("up",0x0546,3,4),
		new ControlWord("upr",0x0547,46,0),
		new ControlWord("useltbaln",0x0549,10,1),
		new ControlWord("v",0x054b,3,3),
		new ControlWord("vern",0x054c,22,4),
		new ControlWord("version",0x054d,22,4),
		new ControlWord("viewkind",0x0554,10,4),
		new ControlWord("viewscale",0x0556,10,4),
		new ControlWord("viewzk",0x0557,10,4),
		new ControlWord("webhidden",0x055c,3,1),
		new ControlWord("widctlpar",0x055d,27,1),
		new ControlWord("widowctrl",0x055e,10,1),
		new ControlWord("wmetafile",0x0560,31,4),
		new ControlWord("wpjst",0x0562,10,1),
		new ControlWord("wraptrsp",0x0564,10,1),
		new ControlWord("wrppunct",0x0565,10,1),
		new ControlWord("yr",0x0568,22,4),
		new ControlWord("yts",0x0569,27,4)
	};

	/**
	 * Shared cache from lowercase keyword to ControlWord: initialize fills it from __ControlWords,
	 * and getControlWord adds each non-null result of createControlWord. HashMap rounds the
	 * requested 2000 up to a 2048-slot table, which holds 1536 entries under the default 0.75 load
	 * factor before it resizes. The 596 preloaded entries plus the 843 chain branches come to at
	 * most 1439, below that limit. The map is raw, so getControlWord casts what get returns. The
	 * map is also the monitor initialize locks on.
	 */
	protected static HashMap __ControlWordhashtbl = new HashMap(2000);

	/**
	 * Becomes true only after initialize has copied the whole array. getControlWord calls
	 * initialize on every lookup, and this flag is what lets later calls skip the copy. It starts
	 * false, so the first lookup always pays for loading the array.
	 */
	protected static boolean 	__initialized =  false;

	// Builds control words that are not preloaded into the table.
	private static ControlWord createControlWord (String keyword)
	{
		// Stays null unless a branch below matches; null is the signal that makes getControlWord
		// fall back to an uncached placeholder instead of caching.
		ControlWord controlWord = null;
		// Every test uses equals, which is exact and case-sensitive, and the first match ends the
		// chain. getControlWord passes only the lowercased keyword, so each literal tested here is
		// lowercase. The first nine branches handle single-character keywords, which lowercasing
		// leaves unchanged. Wrapping a literal in new String gives a distinct object but an equal
		// string, so matching is unaffected.
		if(keyword.equals(new String("\'"))) {
			// Each call builds a new object, but getControlWord caches the first one it receives.
			// After that, a lookup of this keyword is answered from the map and never reaches the
			// chain again.
			controlWord = new ControlWord(new String("\'"),0x0000,39,2);
		} else if(keyword.equals(new String("-"))) {
			controlWord = new ControlWord(new String("-"),0x0001,39,2);
		} else if(keyword.equals(new String("*"))) {
			controlWord = new ControlWord(new String("*"),0x0002,39,2);
		} else if(keyword.equals(new String(":"))) {
			controlWord = new ControlWord(new String(":"),0x0003,39,2);
		} else if(keyword.equals(new String("\\"))) {
			// The Java literal "\\" is a single backslash character, so this branch matches a
			// one-character keyword, not two characters.
			controlWord = new ControlWord(new String("\\"),0x0004,39,2);
		} else if(keyword.equals(new String("_"))) {
			controlWord = new ControlWord(new String("_"),0x0005,39,2);
		} else if(keyword.equals(new String("{"))) {
			controlWord = new ControlWord(new String("{"),0x0006,39,2);
		} else if(keyword.equals(new String("|"))) {
			controlWord = new ControlWord(new String("|"),0x0007,39,2);
		} else if(keyword.equals(new String("}"))) {
			// Each of the nine single-character keywords here passes 39 and 2 as its last two
			// arguments, the same pair the array gives its one single-character entry "~", and
			// also par, tab and cell.
			controlWord = new ControlWord(new String("}"),0x0008,39,2);
		} else if(keyword.equals("abslock")) {
			// From here on the branches test multi-letter keywords. Because each branch compares
			// against one exact literal, reordering branches with distinct literals changes no
			// result, only how many comparisons a miss costs. A keyword near the end, such as
			// srdate, needs several hundred equals calls on its first lookup; after that,
			// getControlWord answers it with one hash probe.
			controlWord = new ControlWord("abslock",0x000c,32,1);
		} else if(keyword.equals("absnoovrlp")) {
			controlWord = new ControlWord("absnoovrlp",0x000d,32,3);
		} else if(keyword.equals("absw")) {
			controlWord = new ControlWord("absw",0x000e,32,4);
		} else if(keyword.equals("acaps")) {
			// Trace: getControlWord("ACaps") lowercases the keyword to "acaps" and finds nothing
			// in the map, because acaps is not in the array. It then reaches this branch and
			// caches the result, so a later lookup of "acaps" or "ACAPS" returns that same object
			// without entering the chain.
			controlWord = new ControlWord("acaps",0x000f,0,3);
		} else if(keyword.equals("acccomma")) {
			// acccomma, accdot and accnone pass 3 as their fourth argument, the value the array
			// gives b, i and caps. Nothing in this class reads that argument; it is only handed to
			// the ControlWord constructor.
			controlWord = new ControlWord("acccomma",0x0010,3,3);
		} else if(keyword.equals("accdot")) {
			controlWord = new ControlWord("accdot",0x0011,3,3);
		} else if(keyword.equals("accnone")) {
			controlWord = new ControlWord("accnone",0x0012,3,3);
		} else if(keyword.equals("acf")) {
			// Hex values here and in the array fill each other's gaps. acf takes 0x0013 and adn
			// takes 0x0016, while the preloaded additive and adjustright hold 0x0014 and 0x0015.
			controlWord = new ControlWord("acf",0x0013,0,4);
		} else if(keyword.equals("adn")) {
			controlWord = new ControlWord("adn",0x0016,0,4);
		} else if(keyword.equals("aendnotes")) {
			// aendnotes (0x0018) and aexpnd (0x0019) sit between the preloaded aenddoc (0x0017)
			// and af (0x001a). affixed (0x001b) comes just before the preloaded afs (0x001c).
			controlWord = new ControlWord("aendnotes",0x0018,10,1);
		} else if(keyword.equals("aexpnd")) {
			controlWord = new ControlWord("aexpnd",0x0019,0,4);
		} else if(keyword.equals("affixed")) {
			controlWord = new ControlWord("affixed",0x001b,27,1);
		} else if(keyword.equals("aftnbj")) {
			controlWord = new ControlWord("aftnbj",0x001d,10,1);
		} else if(keyword.equals("aftncn")) {
			// aftncn is the only keyword in this aftn run whose fourth argument is 0 rather than
			// 1. It matches the preloaded aftnsep and aftnsepc, which also pass 0.
			controlWord = new ControlWord("aftncn",0x001e,10,0);
		} else if(keyword.equals("aftnnalc")) {
			controlWord = new ControlWord("aftnnalc",0x001f,10,1);
		} else if(keyword.equals("aftnnauc")) {
			// The aftnn keywords step through the hex values one branch at a time: 0x001f, then
			// 0x0021, 0x0022 and onward. They skip 0x0020, which is the preloaded aftnnar. In the
			// same way, 0x002f between aftnngbnuml and aftnnruc belongs to the preloaded aftnnrlc.
			controlWord = new ControlWord("aftnnauc",0x0021,10,1);
		} else if(keyword.equals("aftnnchi")) {
			controlWord = new ControlWord("aftnnchi",0x0022,10,1);
		} else if(keyword.equals("aftnnchosung")) {
			controlWord = new ControlWord("aftnnchosung",0x0023,10,1);
		} else if(keyword.equals("aftnncnum")) {
			controlWord = new ControlWord("aftnncnum",0x0024,10,1);
		} else if(keyword.equals("aftnndbar")) {
			controlWord = new ControlWord("aftnndbar",0x0025,10,1);
		} else if(keyword.equals("aftnndbnum")) {
			controlWord = new ControlWord("aftnndbnum",0x0026,10,1);
		} else if(keyword.equals("aftnndbnumd")) {
			controlWord = new ControlWord("aftnndbnumd",0x0027,10,1);
		} else if(keyword.equals("aftnndbnumk")) {
			controlWord = new ControlWord("aftnndbnumk",0x0028,10,1);
		} else if(keyword.equals("aftnndbnumt")) {
			controlWord = new ControlWord("aftnndbnumt",0x0029,10,1);
		} else if(keyword.equals("aftnnganada")) {
			controlWord = new ControlWord("aftnnganada",0x002a,10,1);
		} else if(keyword.equals("aftnngbnum")) {
			controlWord = new ControlWord("aftnngbnum",0x002b,10,1);
		} else if(keyword.equals("aftnngbnumd")) {
			controlWord = new ControlWord("aftnngbnumd",0x002c,10,1);
		} else if(keyword.equals("aftnngbnumk")) {
			controlWord = new ControlWord("aftnngbnumk",0x002d,10,1);
		} else if(keyword.equals("aftnngbnuml")) {
			controlWord = new ControlWord("aftnngbnuml",0x002e,10,1);
		} else if(keyword.equals("aftnnruc")) {
			controlWord = new ControlWord("aftnnruc",0x0030,10,1);
		} else if(keyword.equals("aftnnzodiac")) {
			controlWord = new ControlWord("aftnnzodiac",0x0031,10,1);
		} else if(keyword.equals("aftnnzodiacd")) {
			controlWord = new ControlWord("aftnnzodiacd",0x0032,10,1);
		} else if(keyword.equals("aftnnzodiacl")) {
			controlWord = new ControlWord("aftnnzodiacl",0x0033,10,1);
		} else if(keyword.equals("aftnrestart")) {
			// aftnrestart (0x0034) and aftntj (0x0039) bracket four preloaded keywords,
			// aftnrstcont through aftnstart at 0x0035 to 0x0038. A lookup of any of those four is
			// answered from the map and never reaches this chain.
			controlWord = new ControlWord("aftnrestart",0x0034,10,1);
		} else if(keyword.equals("aftntj")) {
			controlWord = new ControlWord("aftntj",0x0039,10,1);
		} else if(keyword.equals("allprot")) {
			controlWord = new ControlWord("allprot",0x003d,10,1);
		} else if(keyword.equals("alt")) {
			controlWord = new ControlWord("alt",0x003f,40,1);
		} else if(keyword.equals("animtext")) {
			controlWord = new ControlWord("animtext",0x0040,3,4);
		} else if(keyword.equals("annotation")) {
			// annotation and the atn and atrf keywords after it all pass 8 and 0. No array entry
			// uses 8 as its third argument, so every ControlWord with that value is created here.
			controlWord = new ControlWord("annotation",0x0041,8,0);
		} else if(keyword.equals("annotprot")) {
			controlWord = new ControlWord("annotprot",0x0042,10,1);
		} else if(keyword.equals("aoutl")) {
			controlWord = new ControlWord("aoutl",0x0045,0,3);
		} else if(keyword.equals("ApplyBrkRules".toLowerCase())) {
			controlWord = new ControlWord("ApplyBrkRules",0x0046,10,1);
		} else if(keyword.equals("ascaps")) {
			controlWord = new ControlWord("ascaps",0x0047,0,3);
		} else if(keyword.equals("ashad")) {
			controlWord = new ControlWord("ashad",0x0048,0,3);
		} else if(keyword.equals("astrike")) {
			controlWord = new ControlWord("astrike",0x004c,0,3);
		} else if(keyword.equals("atnauthor")) {
			controlWord = new ControlWord("atnauthor",0x004d,8,0);
		} else if(keyword.equals("atndate")) {
			controlWord = new ControlWord("atndate",0x004e,8,0);
		} else if(keyword.equals("atnicn")) {
			controlWord = new ControlWord("atnicn",0x004f,8,0);
		} else if(keyword.equals("atnid")) {
			controlWord = new ControlWord("atnid",0x0050,8,0);
		} else if(keyword.equals("atnparent")) {
			controlWord = new ControlWord("atnparent",0x0051,8,0);
		} else if(keyword.equals("atnref")) {
			controlWord = new ControlWord("atnref",0x0052,8,0);
		} else if(keyword.equals("atntime")) {
			controlWord = new ControlWord("atntime",0x0053,8,0);
		} else if(keyword.equals("atrfend")) {
			controlWord = new ControlWord("atrfend",0x0054,8,0);
		} else if(keyword.equals("atrfstart")) {
			controlWord = new ControlWord("atrfstart",0x0055,8,0);
		} else if(keyword.equals("aul")) {
			controlWord = new ControlWord("aul",0x0056,0,3);
		} else if(keyword.equals("auld")) {
			controlWord = new ControlWord("auld",0x0057,0,3);
		} else if(keyword.equals("auldb")) {
			controlWord = new ControlWord("auldb",0x0058,0,3);
		} else if(keyword.equals("aulnone")) {
			controlWord = new ControlWord("aulnone",0x0059,0,3);
		} else if(keyword.equals("aulw")) {
			controlWord = new ControlWord("aulw",0x005a,0,3);
		} else if(keyword.equals("wup")) {
			// wup sits among the a keywords because the chain follows hex order here rather than
			// spelling: 0x005b falls between aulw at 0x005a and the preloaded author at 0x005c.
			controlWord = new ControlWord("wup",0x005b,0,4);
		} else if(keyword.equals("background")) {
			// background passes 38 and 0, the pair the array gives shp, shpinst and sp. A lookup
			// of "Background" is lowercased, misses the map and lands here.
			controlWord = new ControlWord("background",0x005e,38,0);
		} else if(keyword.equals("bdbfhdr")) {
			controlWord = new ControlWord("bdbfhdr",0x005f,10,1);
		} else if(keyword.equals("bgbdiag")) {
			// The bg pattern keywords here, like the chbg, clbg, trbg, tsbg and rawclbg runs
			// further down, each use one third argument per run. This run uses 29, matching the
			// preloaded cbpat and shading; the later runs use 5, 41, 41, 43 and 41 in that order.
			controlWord = new ControlWord("bgbdiag",0x0061,29,1);
		} else if(keyword.equals("bgcross")) {
			controlWord = new ControlWord("bgcross",0x0062,29,1);
		} else if(keyword.equals("bgdcross")) {
			controlWord = new ControlWord("bgdcross",0x0063,29,1);
		} else if(keyword.equals("bgdkbdiag")) {
			controlWord = new ControlWord("bgdkbdiag",0x0064,29,1);
		} else if(keyword.equals("bgdkcross")) {
			controlWord = new ControlWord("bgdkcross",0x0065,29,1);
		} else if(keyword.equals("bgdkdcross")) {
			controlWord = new ControlWord("bgdkdcross",0x0066,29,1);
		} else if(keyword.equals("bgdkfdiag")) {
			controlWord = new ControlWord("bgdkfdiag",0x0067,29,1);
		} else if(keyword.equals("bgdkhoriz")) {
			controlWord = new ControlWord("bgdkhoriz",0x0068,29,1);
		} else if(keyword.equals("bgdkvert")) {
			controlWord = new ControlWord("bgdkvert",0x0069,29,1);
		} else if(keyword.equals("bgfdiag")) {
			controlWord = new ControlWord("bgfdiag",0x006a,29,1);
		} else if(keyword.equals("bghoriz")) {
			controlWord = new ControlWord("bghoriz",0x006b,29,1);
		} else if(keyword.equals("bgvert")) {
			controlWord = new ControlWord("bgvert",0x006c,29,1);
		} else if(keyword.equals("bin")) {
			controlWord = new ControlWord("bin",0x006d,31,4);
		} else if(keyword.equals("binfsxn")) {
			controlWord = new ControlWord("binfsxn",0x006e,36,4);
		} else if(keyword.equals("binsxn")) {
			controlWord = new ControlWord("binsxn",0x006f,36,4);
		} else if(keyword.equals("bkmkcolf")) {
			// bkmkcolf and bkmkcoll (0x0070, 0x0071) come just before the preloaded bkmkend
			// (0x0072). bkmkpub (0x0073) sits before the preloaded bkmkstart (0x0074) but passes
			// 33, where those two bookmark entries pass 1; pubauto is the other keyword with 33.
			controlWord = new ControlWord("bkmkcolf",0x0070,1,4);
		} else if(keyword.equals("bkmkcoll")) {
			controlWord = new ControlWord("bkmkcoll",0x0071,1,4);
		} else if(keyword.equals("bkmkpub")) {
			controlWord = new ControlWord("bkmkpub",0x0073,33,1);
		} else if(keyword.equals("bookfold")) {
			controlWord = new ControlWord("bookfold",0x0079,10,1);
		} else if(keyword.equals("bookfoldrev")) {
			controlWord = new ControlWord("bookfoldrev",0x007a,10,1);
		} else if(keyword.equals("bookfoldsheets")) {
			controlWord = new ControlWord("bookfoldsheets",0x007b,10,4);
		} else if(keyword.equals("box")) {
			controlWord = new ControlWord("box",0x007c,26,1);
		} else if(keyword.equals("brdrbar")) {
			// Border keywords in the chain pass 26 like the preloaded brdrb and brdrs, and their
			// hex values interleave with the array's. For example, brdrbar (0x007f) follows the
			// preloaded brdrb (0x007e), and brdrdot (0x0088) follows the preloaded brdrdb
			// (0x0087).
			controlWord = new ControlWord("brdrbar",0x007f,26,1);
		} else if(keyword.equals("brdrbtw")) {
			controlWord = new ControlWord("brdrbtw",0x0080,26,1);
		} else if(keyword.equals("brdrcf")) {
			controlWord = new ControlWord("brdrcf",0x0081,26,4);
		} else if(keyword.equals("brdrdash")) {
			controlWord = new ControlWord("brdrdash",0x0082,26,1);
		} else if(keyword.equals("brdrdashd")) {
			controlWord = new ControlWord("brdrdashd",0x0083,26,1);
		} else if(keyword.equals("brdrdashdd")) {
			controlWord = new ControlWord("brdrdashdd",0x0084,26,1);
		} else if(keyword.equals("brdrdashdotstr")) {
			controlWord = new ControlWord("brdrdashdotstr",0x0085,26,1);
		} else if(keyword.equals("brdrdashsm")) {
			controlWord = new ControlWord("brdrdashsm",0x0086,26,1);
		} else if(keyword.equals("brdrdot")) {
			controlWord = new ControlWord("brdrdot",0x0088,26,1);
		} else if(keyword.equals("brdremboss")) {
			controlWord = new ControlWord("brdremboss",0x0089,26,1);
		} else if(keyword.equals("brdrengrave")) {
			controlWord = new ControlWord("brdrengrave",0x008a,26,1);
		} else if(keyword.equals("brdrframe")) {
			controlWord = new ControlWord("brdrframe",0x008b,26,1);
		} else if(keyword.equals("brdrhair")) {
			controlWord = new ControlWord("brdrhair",0x008c,26,1);
		} else if(keyword.equals("brdrinset")) {
			// brdrinset (0x008d) and brdrnil (0x008f) sit on either side of the preloaded brdrl
			// (0x008e). The preloaded brdrnone uses 0x057a, so it stands outside this hex run
			// altogether.
			controlWord = new ControlWord("brdrinset",0x008d,26,1);
		} else if(keyword.equals("brdrnil")) {
			controlWord = new ControlWord("brdrnil",0x008f,26,1);
		} else if(keyword.equals("brdrsh")) {
			controlWord = new ControlWord("brdrsh",0x0093,26,1);
		} else if(keyword.equals("brdrth")) {
			controlWord = new ControlWord("brdrth",0x0096,26,1);
		} else if(keyword.equals("brdrthtnlg")) {
			controlWord = new ControlWord("brdrthtnlg",0x0097,26,1);
		} else if(keyword.equals("brdrthtnmg")) {
			controlWord = new ControlWord("brdrthtnmg",0x0098,26,1);
		} else if(keyword.equals("brdrthtnsg")) {
			controlWord = new ControlWord("brdrthtnsg",0x0099,26,1);
		} else if(keyword.equals("brdrtnthlg")) {
			controlWord = new ControlWord("brdrtnthlg",0x009a,26,1);
		} else if(keyword.equals("brdrtnthmg")) {
			controlWord = new ControlWord("brdrtnthmg",0x009b,26,1);
		} else if(keyword.equals("brdrtnthsg")) {
			controlWord = new ControlWord("brdrtnthsg",0x009c,26,1);
		} else if(keyword.equals("brdrtnthtnlg")) {
			controlWord = new ControlWord("brdrtnthtnlg",0x009d,26,1);
		} else if(keyword.equals("brdrtnthtnmg")) {
			controlWord = new ControlWord("brdrtnthtnmg",0x009e,26,1);
		} else if(keyword.equals("brdrtnthtnsg")) {
			controlWord = new ControlWord("brdrtnthtnsg",0x009f,26,1);
		} else if(keyword.equals("brdrtriple")) {
			// brdrtriple (0x00a0) and brdrwavy (0x00a2) sit on either side of the preloaded brdrw
			// (0x00a1). Among the border keywords, the array passes 4 as the fourth argument only
			// for brdrw and brsp, and in this chain only brdrcf does.
			controlWord = new ControlWord("brdrtriple",0x00a0,26,1);
		} else if(keyword.equals("brdrwavy")) {
			controlWord = new ControlWord("brdrwavy",0x00a2,26,1);
		} else if(keyword.equals("brdrwavydb")) {
			controlWord = new ControlWord("brdrwavydb",0x00a3,26,1);
		} else if(keyword.equals("buptim")) {
			// buptim passes 22 and 0, like the preloaded author, title and creatim, so all of them
			// end up with the same last two arguments whether they came from the array or from
			// here.
			controlWord = new ControlWord("buptim",0x00a7,22,0);
		} else if(keyword.equals("bxe")) {
			controlWord = new ControlWord("bxe",0x00a8,21,1);
		} else if(keyword.equals("category")) {
			controlWord = new ControlWord("category",0x00aa,22,0);
		} else if(keyword.equals("cb")) {
			controlWord = new ControlWord("cb",0x00ab,3,4);
		} else if(keyword.equals("cfpat")) {
			controlWord = new ControlWord("cfpat",0x00b1,29,4);
		} else if(keyword.equals("charscalex")) {
			// One of the few chain entries that uses the five-argument constructor, passing 100,
			// as fs and ansicpg do in the array. The other chain entries with a fifth argument are
			// linemod and the four tdfrmtxt keywords.
			controlWord = new ControlWord("charscalex",0x00b4,3,4,100);
		} else if(keyword.equals("chatn")) {
			// chatn, chdate, chdpa, chdpl and chtime pass 39 and 2, the pair the array gives par,
			// tab and chpgn. A lookup of "ChDate" reaches this chain only because getControlWord
			// lowercased it to "chdate" first.
			controlWord = new ControlWord("chatn",0x00b5,39,2);
		} else if(keyword.equals("chbgbdiag")) {
			// The chbg run passes 5 and 1, like the preloaded chbrdr. Its hex values 0x00b6 to
			// 0x00c1 run without a gap and stop just before the preloaded chbrdr at 0x00c2.
			controlWord = new ControlWord("chbgbdiag",0x00b6,5,1);
		} else if(keyword.equals("chbgcross")) {
			controlWord = new ControlWord("chbgcross",0x00b7,5,1);
		} else if(keyword.equals("chbgdcross")) {
			controlWord = new ControlWord("chbgdcross",0x00b8,5,1);
		} else if(keyword.equals("chbgdkbdiag")) {
			controlWord = new ControlWord("chbgdkbdiag",0x00b9,5,1);
		} else if(keyword.equals("chbgdkcross")) {
			controlWord = new ControlWord("chbgdkcross",0x00ba,5,1);
		} else if(keyword.equals("chbgdkdcross")) {
			controlWord = new ControlWord("chbgdkdcross",0x00bb,5,1);
		} else if(keyword.equals("chbgdkfdiag")) {
			controlWord = new ControlWord("chbgdkfdiag",0x00bc,5,1);
		} else if(keyword.equals("chbgdkhoriz")) {
			controlWord = new ControlWord("chbgdkhoriz",0x00bd,5,1);
		} else if(keyword.equals("chbgdkvert")) {
			controlWord = new ControlWord("chbgdkvert",0x00be,5,1);
		} else if(keyword.equals("chbgfdiag")) {
			controlWord = new ControlWord("chbgfdiag",0x00bf,5,1);
		} else if(keyword.equals("chbghoriz")) {
			controlWord = new ControlWord("chbghoriz",0x00c0,5,1);
		} else if(keyword.equals("chbgvert")) {
			controlWord = new ControlWord("chbgvert",0x00c1,5,1);
		} else if(keyword.equals("chdate")) {
			controlWord = new ControlWord("chdate",0x00c5,39,2);
		} else if(keyword.equals("chdpa")) {
			controlWord = new ControlWord("chdpa",0x00c6,39,2);
		} else if(keyword.equals("chdpl")) {
			controlWord = new ControlWord("chdpl",0x00c7,39,2);
		} else if(keyword.equals("chtime")) {
			controlWord = new ControlWord("chtime",0x00cd,39,2);
		} else if(keyword.equals("clbgbdiag")) {
			// The clbg run fills 0x00ce to 0x00d9 with no gap and stops just before the preloaded
			// clbrdrb at 0x00da, so none of these twelve values is shared with an array entry.
			controlWord = new ControlWord("clbgbdiag",0x00ce,41,1);
		} else if(keyword.equals("clbgcross")) {
			controlWord = new ControlWord("clbgcross",0x00cf,41,1);
		} else if(keyword.equals("clbgdcross")) {
			controlWord = new ControlWord("clbgdcross",0x00d0,41,1);
		} else if(keyword.equals("clbgdkbdiag")) {
			controlWord = new ControlWord("clbgdkbdiag",0x00d1,41,1);
		} else if(keyword.equals("clbgdkcross")) {
			controlWord = new ControlWord("clbgdkcross",0x00d2,41,1);
		} else if(keyword.equals("clbgdkdcross")) {
			controlWord = new ControlWord("clbgdkdcross",0x00d3,41,1);
		} else if(keyword.equals("clbgdkfdiag")) {
			controlWord = new ControlWord("clbgdkfdiag",0x00d4,41,1);
		} else if(keyword.equals("clbgdkhor")) {
			controlWord = new ControlWord("clbgdkhor",0x00d5,41,1);
		} else if(keyword.equals("clbgdkvert")) {
			controlWord = new ControlWord("clbgdkvert",0x00d6,41,1);
		} else if(keyword.equals("clbgfdiag")) {
			controlWord = new ControlWord("clbgfdiag",0x00d7,41,1);
		} else if(keyword.equals("clbghoriz")) {
			controlWord = new ControlWord("clbghoriz",0x00d8,41,1);
		} else if(keyword.equals("clbgvert")) {
			controlWord = new ControlWord("clbgvert",0x00d9,41,1);
		} else if(keyword.equals("clcfpat")) {
			// clcfpat and clcfpatraw (0x00e0, 0x00e1) follow the preloaded clcbpat and clcbpatraw
			// (0x00de, 0x00df). All four pass 41 and 4.
			controlWord = new ControlWord("clcfpat",0x00e0,41,4);
		} else if(keyword.equals("clcfpatraw")) {
			controlWord = new ControlWord("clcfpatraw",0x00e1,41,4);
		} else if(keyword.equals("cldgll")) {
			controlWord = new ControlWord("cldgll",0x00e2,41,1);
		} else if(keyword.equals("cldglu")) {
			controlWord = new ControlWord("cldglu",0x00e3,41,1);
		} else if(keyword.equals("clFitText".toLowerCase())) {
			controlWord = new ControlWord("clFitText".toLowerCase(),0x00e4,41,1);
		} else if(keyword.equals("clmgf")) {
			// clmgf and clmrg (0x00e6, 0x00e7) sit between the preloaded clftswidth (0x00e5) and
			// clnowrap (0x00e8). The array builds both of those with toLowerCase() for the same
			// reason clfittext is built that way just above.
			controlWord = new ControlWord("clmgf",0x00e6,41,1);
		} else if(keyword.equals("clmrg")) {
			controlWord = new ControlWord("clmrg",0x00e7,41,1);
		} else if(keyword.equals("clshdng")) {
			controlWord = new ControlWord("clshdng",0x00f1,41,4);
		} else if(keyword.equals("clshdngraw")) {
			controlWord = new ControlWord("clshdngraw",0x00f2,41,4);
		} else if(keyword.equals("cltxbtlr")) {
			controlWord = new ControlWord("cltxbtlr",0x00f4,41,1);
		} else if(keyword.equals("cltxlrtbv")) {
			controlWord = new ControlWord("cltxlrtbv",0x00f6,41,1);
		} else if(keyword.equals("cltxtbrl")) {
			controlWord = new ControlWord("cltxtbrl",0x00f7,41,1);
		} else if(keyword.equals("cltxtbrlv")) {
			controlWord = new ControlWord("cltxtbrlv",0x00f8,41,1);
		} else if(keyword.equals("collapsed")) {
			controlWord = new ControlWord("collapsed",0x00ff,27,1);
		} else if(keyword.equals("colno")) {
			controlWord = new ControlWord("colno",0x0100,36,4);
		} else if(keyword.equals("colsr")) {
			controlWord = new ControlWord("colsr",0x0103,36,4);
		} else if(keyword.equals("colw")) {
			controlWord = new ControlWord("colw",0x0106,36,4);
		} else if(keyword.equals("cpg")) {
			// cpg passes 6 as its third argument, a value no array entry and no other branch in
			// this chain uses.
			controlWord = new ControlWord("cpg",0x0109,6,4);
		} else if(keyword.equals("ctrl")) {
			controlWord = new ControlWord("ctrl",0x010e,40,1);
		} else if(keyword.equals("cts")) {
			controlWord = new ControlWord("cts",0x010f,10,4);
		} else if(keyword.equals("cufi")) {
			controlWord = new ControlWord("cufi",0x0110,27,4);
		} else if(keyword.equals("curi")) {
			controlWord = new ControlWord("curi",0x0112,27,4);
		} else if(keyword.equals("cvmme")) {
			controlWord = new ControlWord("cvmme",0x0113,10,1);
		} else if(keyword.equals("date")) {
			// date, and time further down, pass 13 and 1, sharing the third argument with the
			// preloaded field, fldinst and fldrslt. Whole-string equals means datafield could not
			// match this branch even if it were absent from the array.
			controlWord = new ControlWord("date",0x0115,13,1);
		} else if(keyword.equals("defformat")) {
			controlWord = new ControlWord("defformat",0x0118,10,1);
		} else if(keyword.equals("defshp")) {
			controlWord = new ControlWord("defshp",0x011b,31,1);
		} else if(keyword.equals("dfrauth")) {
			// The dfr keywords pass 30 and 4, the pair the array gives pnrdate and pnrstart, and
			// here it is the chain that supplies the hex values 0x011f to 0x0125 between the
			// preloaded delrsid and dghorigin.
			controlWord = new ControlWord("dfrauth",0x011f,30,4);
		} else if(keyword.equals("dfrdate")) {
			controlWord = new ControlWord("dfrdate",0x0120,30,4);
		} else if(keyword.equals("dfrstart")) {
			controlWord = new ControlWord("dfrstart",0x0123,30,4);
		} else if(keyword.equals("dfrstop")) {
			controlWord = new ControlWord("dfrstop",0x0124,30,4);
		} else if(keyword.equals("dfrxst")) {
			controlWord = new ControlWord("dfrxst",0x0125,30,4);
		} else if(keyword.equals("dgsnap")) {
			controlWord = new ControlWord("dgsnap",0x012a,10,1);
		} else if(keyword.equals("dibitmap")) {
			controlWord = new ControlWord("dibitmap",0x012e,31,4);
		} else if(keyword.equals("dn")) {
			// dn is two letters and passes 3 and 4, the pair the preloaded up uses. Lookup is by
			// whole string, so dn does not match do or dobxmargin, and the preloaded do is found
			// in the map before this chain is entered.
			controlWord = new ControlWord("dn",0x012f,3,4);
		} else if(keyword.equals("dobxmargin")) {
			controlWord = new ControlWord("dobxmargin",0x0133,12,1);
		} else if(keyword.equals("dobxpage")) {
			controlWord = new ControlWord("dobxpage",0x0134,12,1);
		} else if(keyword.equals("dobymargin")) {
			controlWord = new ControlWord("dobymargin",0x0135,12,1);
		} else if(keyword.equals("doccomm")) {
			controlWord = new ControlWord("doccomm",0x0138,22,0);
		} else if(keyword.equals("doctemp")) {
			controlWord = new ControlWord("doctemp",0x0139,10,1);
		} else if(keyword.equals("doctype")) {
			controlWord = new ControlWord("doctype",0x013a,10,4);
		} else if(keyword.equals("dolock")) {
			controlWord = new ControlWord("dolock",0x013d,12,1);
		} else if(keyword.equals("donotshowcomments")) {
			controlWord = new ControlWord("donotshowcomments",0x013e,10,1);
		} else if(keyword.equals("donotshowinsdel")) {
			controlWord = new ControlWord("donotshowinsdel",0x013f,10,1);
		} else if(keyword.equals("donotshowmarkup")) {
			controlWord = new ControlWord("donotshowmarkup",0x0140,10,1);
		} else if(keyword.equals("donotshowprops")) {
			controlWord = new ControlWord("donotshowprops",0x0141,10,1);
		} else if(keyword.equals("dpaendhol")) {
			// The dpa and dpco drawing keywords pass 12, like the preloaded dpx and dpline. Within
			// them the fourth argument switches between 1 and 4 from entry to entry (dpaendhol
			// passes 1, dpaendl passes 4), so each branch's arguments have to be read on their own
			// rather than assumed from the neighbours.
			controlWord = new ControlWord("dpaendhol",0x0142,12,1);
		} else if(keyword.equals("dpaendl")) {
			controlWord = new ControlWord("dpaendl",0x0143,12,4);
		} else if(keyword.equals("dpaendsol")) {
			controlWord = new ControlWord("dpaendsol",0x0144,12,1);
		} else if(keyword.equals("dpaendw")) {
			controlWord = new ControlWord("dpaendw",0x0145,12,4);
		} else if(keyword.equals("dparc")) {
			controlWord = new ControlWord("dparc",0x0146,12,1);
		} else if(keyword.equals("dparcflipx")) {
			controlWord = new ControlWord("dparcflipx",0x0147,12,1);
		} else if(keyword.equals("dparcflipy")) {
			controlWord = new ControlWord("dparcflipy",0x0148,12,1);
		} else if(keyword.equals("dpastarthol")) {
			controlWord = new ControlWord("dpastarthol",0x0149,12,1);
		} else if(keyword.equals("dpastartl")) {
			controlWord = new ControlWord("dpastartl",0x014a,12,4);
		} else if(keyword.equals("dpastartsol")) {
			controlWord = new ControlWord("dpastartsol",0x014b,12,1);
		} else if(keyword.equals("dpastartw")) {
			controlWord = new ControlWord("dpastartw",0x014c,12,4);
		} else if(keyword.equals("dpcallout")) {
			controlWord = new ControlWord("dpcallout",0x014d,12,1);
		} else if(keyword.equals("dpcoa")) {
			controlWord = new ControlWord("dpcoa",0x014e,12,4);
		} else if(keyword.equals("dpcoaccent")) {
			controlWord = new ControlWord("dpcoaccent",0x014f,12,1);
		} else if(keyword.equals("dpcobestfit")) {
			controlWord = new ControlWord("dpcobestfit",0x0150,12,1);
		} else if(keyword.equals("dpcoborder")) {
			controlWord = new ControlWord("dpcoborder",0x0151,12,1);
		} else if(keyword.equals("dpcodabs")) {
			controlWord = new ControlWord("dpcodabs",0x0152,12,4);
		} else if(keyword.equals("dpcodbottom")) {
			controlWord = new ControlWord("dpcodbottom",0x0153,12,1);
		} else if(keyword.equals("dpcodcenter")) {
			controlWord = new ControlWord("dpcodcenter",0x0154,12,1);
		} else if(keyword.equals("dpcodescent")) {
			controlWord = new ControlWord("dpcodescent",0x0155,12,4);
		} else if(keyword.equals("dpcodtop")) {
			controlWord = new ControlWord("dpcodtop",0x0156,12,1);
		} else if(keyword.equals("dpcolength")) {
			controlWord = new ControlWord("dpcolength",0x0157,12,4);
		} else if(keyword.equals("dpcominusx")) {
			controlWord = new ControlWord("dpcominusx",0x0158,12,1);
		} else if(keyword.equals("dpcominusy")) {
			controlWord = new ControlWord("dpcominusy",0x0159,12,1);
		} else if(keyword.equals("dpcooffset")) {
			controlWord = new ControlWord("dpcooffset",0x015a,12,4);
		} else if(keyword.equals("dpcosmarta")) {
			controlWord = new ControlWord("dpcosmarta",0x015b,12,1);
		} else if(keyword.equals("dpcotdouble")) {
			controlWord = new ControlWord("dpcotdouble",0x015c,12,1);
		} else if(keyword.equals("dpcotright")) {
			controlWord = new ControlWord("dpcotright",0x015d,12,1);
		} else if(keyword.equals("dpcotsingle")) {
			controlWord = new ControlWord("dpcotsingle",0x015e,12,1);
		} else if(keyword.equals("dpcottriple")) {
			controlWord = new ControlWord("dpcottriple",0x015f,12,1);
		} else if(keyword.equals("dpellipse")) {
			// dpellipse (0x0161) fits between the preloaded dpcount (0x0160) and dpendgroup
			// (0x0162).
			controlWord = new ControlWord("dpellipse",0x0161,12,1);
		} else if(keyword.equals("dpfillbggray")) {
			// dpfillbggray and dpfillbgpal (0x0166, 0x0167) come right after the preloaded
			// dpfillbgcb, dpfillbgcg and dpfillbgcr at 0x0163 to 0x0165. The gray variant passes 4
			// and the pal variant passes 1.
			controlWord = new ControlWord("dpfillbggray",0x0166,12,4);
		} else if(keyword.equals("dpfillbgpal")) {
			controlWord = new ControlWord("dpfillbgpal",0x0167,12,1);
		} else if(keyword.equals("dpfillfggray")) {
			controlWord = new ControlWord("dpfillfggray",0x016b,12,4);
		} else if(keyword.equals("dpfillfgpal")) {
			controlWord = new ControlWord("dpfillfgpal",0x016c,12,1);
		} else if(keyword.equals("dplinedado")) {
			// The dpline values interleave: the preloaded dplinecor holds 0x0172, this chain
			// supplies 0x0173 to 0x0177, the preloaded dplinehollow holds 0x0178, and dplinepal
			// and dplinesolid (0x0179, 0x017a) come just before the preloaded dplinew (0x017b).
			controlWord = new ControlWord("dplinedado",0x0173,12,1);
		} else if(keyword.equals("dplinedadodo")) {
			controlWord = new ControlWord("dplinedadodo",0x0174,12,1);
		} else if(keyword.equals("dplinedash")) {
			controlWord = new ControlWord("dplinedash",0x0175,12,1);
		} else if(keyword.equals("dplinedot")) {
			controlWord = new ControlWord("dplinedot",0x0176,12,1);
		} else if(keyword.equals("dplinegray")) {
			controlWord = new ControlWord("dplinegray",0x0177,12,4);
		} else if(keyword.equals("dplinepal")) {
			controlWord = new ControlWord("dplinepal",0x0179,12,1);
		} else if(keyword.equals("dplinesolid")) {
			controlWord = new ControlWord("dplinesolid",0x017a,12,1);
		} else if(keyword.equals("dproundr")) {
			controlWord = new ControlWord("dproundr",0x0182,12,1);
		} else if(keyword.equals("dpshadow")) {
			controlWord = new ControlWord("dpshadow",0x0183,12,1);
		} else if(keyword.equals("dpshadx")) {
			controlWord = new ControlWord("dpshadx",0x0184,12,4);
		} else if(keyword.equals("dpshady")) {
			controlWord = new ControlWord("dpshady",0x0185,12,4);
		} else if(keyword.equals("dptxbtlr")) {
			controlWord = new ControlWord("dptxbtlr",0x0186,12,1);
		} else if(keyword.equals("dptxbxmar")) {
			controlWord = new ControlWord("dptxbxmar",0x0188,12,4);
		} else if(keyword.equals("dptxlrtbv")) {
			controlWord = new ControlWord("dptxlrtbv",0x018b,12,1);
		} else if(keyword.equals("dptxtbrl")) {
			controlWord = new ControlWord("dptxtbrl",0x018c,12,1);
		} else if(keyword.equals("dptxtbrlv")) {
			controlWord = new ControlWord("dptxtbrlv",0x018d,12,1);
		} else if(keyword.equals("dropcapli")) {
			// dropcapli and dropcapt pass 32 and 4, the pair the array gives absh, posx and
			// dxfrtext.
			controlWord = new ControlWord("dropcapli",0x0192,32,4);
		} else if(keyword.equals("dropcapt")) {
			controlWord = new ControlWord("dropcapt",0x0193,32,4);
		} else if(keyword.equals("ds")) {
			controlWord = new ControlWord("ds",0x0194,36,4);
		} else if(keyword.equals("emfblip")) {
			// emfblip passes 31 and 1 like the preloaded pngblip and jpegblip, so whichever of
			// them a document uses, all three resolve with the same last two arguments.
			controlWord = new ControlWord("emfblip",0x019a,31,1);
		} else if(keyword.equals("emspace")) {
			controlWord = new ControlWord("emspace",0x019b,39,2);
		} else if(keyword.equals("endnotes")) {
			controlWord = new ControlWord("endnotes",0x019f,10,1);
		} else if(keyword.equals("enspace")) {
			controlWord = new ControlWord("enspace",0x01a0,39,2);
		} else if(keyword.equals("facenter")) {
			controlWord = new ControlWord("facenter",0x01a6,27,1);
		} else if(keyword.equals("fahang")) {
			controlWord = new ControlWord("fahang",0x01a8,27,1);
		} else if(keyword.equals("favar")) {
			controlWord = new ControlWord("favar",0x01ab,27,1);
		} else if(keyword.equals("fetch")) {
			controlWord = new ControlWord("fetch",0x01b2,15,1);
		} else if(keyword.equals("ffdefres")) {
			// The ff keywords and formfield all pass 17, which no array entry uses. The fourth
			// argument is 0 for ffdeftext, ffentrymcr, ffexitmcr, ffformat, ffhelptext, ffl,
			// ffname and ffstattext, and 4 for the other ff keywords.
			controlWord = new ControlWord("ffdefres",0x01b3,17,4);
		} else if(keyword.equals("ffdeftext")) {
			controlWord = new ControlWord("ffdeftext",0x01b4,17,0);
		} else if(keyword.equals("ffentrymcr")) {
			controlWord = new ControlWord("ffentrymcr",0x01b5,17,0);
		} else if(keyword.equals("ffexitmcr")) {
			controlWord = new ControlWord("ffexitmcr",0x01b6,17,0);
		} else if(keyword.equals("ffformat")) {
			controlWord = new ControlWord("ffformat",0x01b7,17,0);
		} else if(keyword.equals("ffhaslistbox")) {
			controlWord = new ControlWord("ffhaslistbox",0x01b8,17,4);
		} else if(keyword.equals("ffhelptext")) {
			controlWord = new ControlWord("ffhelptext",0x01b9,17,0);
		} else if(keyword.equals("ffhps")) {
			controlWord = new ControlWord("ffhps",0x01ba,17,4);
		} else if(keyword.equals("ffl")) {
			controlWord = new ControlWord("ffl",0x01bb,17,0);
		} else if(keyword.equals("ffmaxlen")) {
			controlWord = new ControlWord("ffmaxlen",0x01bc,17,4);
		} else if(keyword.equals("ffname")) {
			controlWord = new ControlWord("ffname",0x01bd,17,0);
		} else if(keyword.equals("ffownhelp")) {
			controlWord = new ControlWord("ffownhelp",0x01be,17,4);
		} else if(keyword.equals("ffownstat")) {
			controlWord = new ControlWord("ffownstat",0x01bf,17,4);
		} else if(keyword.equals("ffprot")) {
			controlWord = new ControlWord("ffprot",0x01c0,17,4);
		} else if(keyword.equals("ffrecalc")) {
			controlWord = new ControlWord("ffrecalc",0x01c1,17,4);
		} else if(keyword.equals("ffres")) {
			controlWord = new ControlWord("ffres",0x01c2,17,4);
		} else if(keyword.equals("ffsize")) {
			controlWord = new ControlWord("ffsize",0x01c3,17,4);
		} else if(keyword.equals("ffstattext")) {
			controlWord = new ControlWord("ffstattext",0x01c4,17,0);
		} else if(keyword.equals("fftype")) {
			controlWord = new ControlWord("fftype",0x01c5,17,4);
		} else if(keyword.equals("fftypetxt")) {
			controlWord = new ControlWord("fftypetxt",0x01c6,17,4);
		} else if(keyword.equals("fid")) {
			// fid, file and filetbl pass 14, as do fnetwork, fnonfilesys, fosnum, frelative and
			// the fvalid keywords further down. No array entry uses 14, so every one of these is
			// created lazily on its first lookup.
			controlWord = new ControlWord("fid",0x01c8,14,4);
		} else if(keyword.equals("file")) {
			controlWord = new ControlWord("file",0x01ca,14,0);
		} else if(keyword.equals("filetbl")) {
			controlWord = new ControlWord("filetbl",0x01cb,14,0);
		} else if(keyword.equals("fittext")) {
			controlWord = new ControlWord("fittext",0x01cc,3,4);
		} else if(keyword.equals("fldalt")) {
			controlWord = new ControlWord("fldalt",0x01cd,10,1);
		} else if(keyword.equals("fldlock")) {
			controlWord = new ControlWord("fldlock",0x01d1,13,1);
		} else if(keyword.equals("fldtype")) {
			controlWord = new ControlWord("fldtype",0x01d4,13,0);
		} else if(keyword.equals("fn")) {
			// fn passes 40 like the preloaded additive, sbasedon and snext, not the 15 used by
			// fname and the preloaded font keywords. Whole-string equals keeps fn apart from
			// fname, fnil and fnetwork.
			controlWord = new ControlWord("fn",0x01d6,40,4);
		} else if(keyword.equals("fname")) {
			controlWord = new ControlWord("fname",0x01d7,15,0);
		} else if(keyword.equals("fnetwork")) {
			controlWord = new ControlWord("fnetwork",0x01d8,14,1);
		} else if(keyword.equals("fnonfilesys")) {
			controlWord = new ControlWord("fnonfilesys",0x01da,14,1);
		} else if(keyword.equals("fontemb")) {
			controlWord = new ControlWord("fontemb",0x01db,15,0);
		} else if(keyword.equals("fontfile")) {
			controlWord = new ControlWord("fontfile",0x01dc,15,0);
		} else if(keyword.equals("formdisp")) {
			controlWord = new ControlWord("formdisp",0x01e4,10,1);
		} else if(keyword.equals("formfield")) {
			controlWord = new ControlWord("formfield",0x01e5,17,0);
		} else if(keyword.equals("formprot")) {
			controlWord = new ControlWord("formprot",0x01e6,10,1);
		} else if(keyword.equals("fosnum")) {
			controlWord = new ControlWord("fosnum",0x01e8,14,4);
		} else if(keyword.equals("fracwidth")) {
			controlWord = new ControlWord("fracwidth",0x01ea,10,1);
		} else if(keyword.equals("frelative")) {
			controlWord = new ControlWord("frelative",0x01eb,14,4);
		} else if(keyword.equals("frmtxbtlr")) {
			controlWord = new ControlWord("frmtxbtlr",0x01ec,32,1);
		} else if(keyword.equals("frmtxlrtb")) {
			controlWord = new ControlWord("frmtxlrtb",0x01ed,32,1);
		} else if(keyword.equals("frmtxrtbv")) {
			controlWord = new ControlWord("frmtxrtbv",0x01ee,32,1);
		} else if(keyword.equals("frmtxtbrl")) {
			controlWord = new ControlWord("frmtxtbrl",0x01ef,32,1);
		} else if(keyword.equals("frmtxtbrlv")) {
			controlWord = new ControlWord("frmtxtbrlv",0x01f0,32,1);
		} else if(keyword.equals("fromhtml")) {
			controlWord = new ControlWord("fromhtml",0x01f2,10,1);
		} else if(keyword.equals("fromtext")) {
			controlWord = new ControlWord("fromtext",0x01f3,10,1);
		} else if(keyword.equals("ftncn")) {
			controlWord = new ControlWord("ftncn",0x01f9,10,0);
		} else if(keyword.equals("ftnil")) {
			// ftnil passes 15, not the 10 its ftn neighbours use, which matches the preloaded fnil
			// and froman.
			controlWord = new ControlWord("ftnil",0x01fa,15,1);
		} else if(keyword.equals("ftnnalc")) {
			controlWord = new ControlWord("ftnnalc",0x01fc,10,1);
		} else if(keyword.equals("ftnnauc")) {
			controlWord = new ControlWord("ftnnauc",0x01fe,10,1);
		} else if(keyword.equals("ftnnchi")) {
			controlWord = new ControlWord("ftnnchi",0x01ff,10,1);
		} else if(keyword.equals("ftnnchosung")) {
			controlWord = new ControlWord("ftnnchosung",0x0200,10,1);
		} else if(keyword.equals("ftnncnum")) {
			controlWord = new ControlWord("ftnncnum",0x0201,10,1);
		} else if(keyword.equals("ftnndbar")) {
			controlWord = new ControlWord("ftnndbar",0x0202,10,1);
		} else if(keyword.equals("ftnndbnum")) {
			controlWord = new ControlWord("ftnndbnum",0x0203,10,1);
		} else if(keyword.equals("ftnndbnumd")) {
			controlWord = new ControlWord("ftnndbnumd",0x0204,10,1);
		} else if(keyword.equals("ftnndbnumk")) {
			controlWord = new ControlWord("ftnndbnumk",0x0205,10,1);
		} else if(keyword.equals("ftnndbnumt")) {
			controlWord = new ControlWord("ftnndbnumt",0x0206,10,1);
		} else if(keyword.equals("ftnnganada")) {
			controlWord = new ControlWord("ftnnganada",0x0207,10,1);
		} else if(keyword.equals("ftnngbnum")) {
			controlWord = new ControlWord("ftnngbnum",0x0208,10,1);
		} else if(keyword.equals("ftnngbnumd")) {
			controlWord = new ControlWord("ftnngbnumd",0x0209,10,1);
		} else if(keyword.equals("ftnngbnumk")) {
			controlWord = new ControlWord("ftnngbnumk",0x020a,10,1);
		} else if(keyword.equals("ftnngbnuml")) {
			controlWord = new ControlWord("ftnngbnuml",0x020b,10,1);
		} else if(keyword.equals("ftnnrlc")) {
			controlWord = new ControlWord("ftnnrlc",0x020c,10,1);
		} else if(keyword.equals("ftnnruc")) {
			controlWord = new ControlWord("ftnnruc",0x020d,10,1);
		} else if(keyword.equals("ftnnzodiac")) {
			controlWord = new ControlWord("ftnnzodiac",0x020e,10,1);
		} else if(keyword.equals("ftnnzodiacd")) {
			controlWord = new ControlWord("ftnnzodiacd",0x020f,10,1);
		} else if(keyword.equals("ftnnzodiacl")) {
			controlWord = new ControlWord("ftnnzodiacl",0x0210,10,1);
		} else if(keyword.equals("ftnrestart")) {
			controlWord = new ControlWord("ftnrestart",0x0211,10,1);
		} else if(keyword.equals("ftnrstpg")) {
			controlWord = new ControlWord("ftnrstpg",0x0213,10,1);
		} else if(keyword.equals("ftntj")) {
			controlWord = new ControlWord("ftntj",0x0217,10,1);
		} else if(keyword.equals("fttruetype")) {
			controlWord = new ControlWord("fttruetype",0x0218,15,1);
		} else if(keyword.equals("fvaliddos")) {
			controlWord = new ControlWord("fvaliddos",0x0219,14,1);
		} else if(keyword.equals("fvalidhpfs")) {
			controlWord = new ControlWord("fvalidhpfs",0x021a,14,1);
		} else if(keyword.equals("fvalidmac")) {
			controlWord = new ControlWord("fvalidmac",0x021b,14,1);
		} else if(keyword.equals("fvalidntfs")) {
			controlWord = new ControlWord("fvalidntfs",0x021c,14,1);
		} else if(keyword.equals("g")) {
			controlWord = new ControlWord("g",0x021d,3,0);
		} else if(keyword.equals("gcw")) {
			controlWord = new ControlWord("gcw",0x021e,3,4);
		} else if(keyword.equals("gridtbl")) {
			controlWord = new ControlWord("gridtbl",0x0221,3,0);
		} else if(keyword.equals("gutterprl")) {
			controlWord = new ControlWord("gutterprl",0x0223,10,1);
		} else if(keyword.equals("hlfr")) {
			controlWord = new ControlWord("hlfr",0x022c,38,4);
		} else if(keyword.equals("hlinkbase")) {
			controlWord = new ControlWord("hlinkbase",0x022d,22,0);
		} else if(keyword.equals("hlloc")) {
			controlWord = new ControlWord("hlloc",0x022e,38,4);
		} else if(keyword.equals("hlsrc")) {
			controlWord = new ControlWord("hlsrc",0x022f,38,4);
		} else if(keyword.equals("horzsect")) {
			controlWord = new ControlWord("horzsect",0x0231,36,1);
		} else if(keyword.equals("htmlbase")) {
			// htmlbase, htmlrtf and htmltag pass 25, as do mhtmltag, pwd and urtf further down. No
			// array entry uses 25.
			controlWord = new ControlWord("htmlbase",0x0234,25,1);
		} else if(keyword.equals("htmlrtf")) {
			controlWord = new ControlWord("htmlrtf",0x0235,25,3);
		} else if(keyword.equals("htmltag")) {
			controlWord = new ControlWord("htmltag",0x0236,25,0);
		} else if(keyword.equals("hyphconsec")) {
			controlWord = new ControlWord("hyphconsec",0x0239,10,4);
		} else if(keyword.equals("id")) {
			// id passes 22 and 4, the pair the array gives dy, hr and min.
			controlWord = new ControlWord("id",0x023d,22,4);
		} else if(keyword.equals("ixe")) {
			controlWord = new ControlWord("ixe",0x0247,21,1);
		} else if(keyword.equals("jsksu")) {
			controlWord = new ControlWord("jsksu",0x024b,10,1);
		} else if(keyword.equals("keep")) {
			controlWord = new ControlWord("keep",0x024c,27,1);
		} else if(keyword.equals("keycode")) {
			controlWord = new ControlWord("keycode",0x024f,40,0);
		} else if(keyword.equals("keywords")) {
			controlWord = new ControlWord("keywords",0x0250,22,0);
		} else if(keyword.equals("lbr")) {
			controlWord = new ControlWord("lbr",0x0258,39,2);
		} else if(keyword.equals("level")) {
			// level passes 27 and 4, unlike the level-prefixed keywords after it, which pass 23
			// like the preloaded levelfollow and leveltext. Equals keeps the bare keyword level
			// from matching any of them.
			controlWord = new ControlWord("level",0x025b,27,4);
		} else if(keyword.equals("levellegal")) {
			controlWord = new ControlWord("levellegal",0x0260,23,4);
		} else if(keyword.equals("levelnfc")) {
			controlWord = new ControlWord("levelnfc",0x0261,23,4);
		} else if(keyword.equals("levelnfcn")) {
			controlWord = new ControlWord("levelnfcn",0x0262,23,4);
		} else if(keyword.equals("levelnorestart")) {
			controlWord = new ControlWord("levelnorestart",0x0263,23,4);
		} else if(keyword.equals("levelpicture")) {
			// levelpicture, levelprev and levelprevspace (0x0266 to 0x0268) fill the gap between
			// the preloaded levelold (0x0265) and levelspace (0x0269).
			controlWord = new ControlWord("levelpicture",0x0266,23,4);
		} else if(keyword.equals("levelprev")) {
			controlWord = new ControlWord("levelprev",0x0267,23,4);
		} else if(keyword.equals("levelprevspace")) {
			controlWord = new ControlWord("levelprevspace",0x0268,23,4);
		} else if(keyword.equals("linebetcol")) {
			controlWord = new ControlWord("linebetcol",0x026f,36,1);
		} else if(keyword.equals("linecont")) {
			controlWord = new ControlWord("linecont",0x0270,36,1);
		} else if(keyword.equals("linemod")) {
			// Uses the five-argument constructor with 1 as the fifth value, as the preloaded cols
			// and listsimple do.
			controlWord = new ControlWord("linemod",0x0271,36,4,1);
		} else if(keyword.equals("lineppage")) {
			controlWord = new ControlWord("lineppage",0x0272,36,1);
		} else if(keyword.equals("linerestart")) {
			controlWord = new ControlWord("linerestart",0x0273,36,1);
		} else if(keyword.equals("linestart")) {
			// linestart passes 10 and linestarts passes 36. The two differ only by a trailing s,
			// and because equals compares whole strings, each reaches its own branch.
			controlWord = new ControlWord("linestart",0x0274,10,4);
		} else if(keyword.equals("linestarts")) {
			controlWord = new ControlWord("linestarts",0x0275,36,4);
		} else if(keyword.equals("linkself")) {
			controlWord = new ControlWord("linkself",0x0277,24,1);
		} else if(keyword.equals("linkstyles")) {
			controlWord = new ControlWord("linkstyles",0x0278,10,1);
		} else if(keyword.equals("linkval")) {
			controlWord = new ControlWord("linkval",0x0279,22,4);
		} else if(keyword.equals("listoverrideformat")) {
			controlWord = new ControlWord("listoverrideformat",0x0284,23,4);
		} else if(keyword.equals("listoverridestart")) {
			controlWord = new ControlWord("listoverridestart",0x0285,23,4);
		} else if(keyword.equals("listpicture")) {
			controlWord = new ControlWord("listpicture",0x0287,23,0);
		} else if(keyword.equals("listrestarthdn")) {
			controlWord = new ControlWord("listrestarthdn",0x0288,23,4);
		} else if(keyword.equals("liststyleid")) {
			controlWord = new ControlWord("liststyleid",0x028a,23,4);
		} else if(keyword.equals("liststylename")) {
			controlWord = new ControlWord("liststylename",0x028b,23,4);
		} else if(keyword.equals("lnongrid")) {
			controlWord = new ControlWord("lnongrid",0x0291,10,1);
		} else if(keyword.equals("ltrdoc")) {
			controlWord = new ControlWord("ltrdoc",0x0296,10,1);
		} else if(keyword.equals("ltrmark")) {
			// ltrmark, and rtlmark further down, pass 39 and 2, the same pair as the preloaded
			// lquote and rquote.
			controlWord = new ControlWord("ltrmark",0x0297,39,2);
		} else if(keyword.equals("lytexcttp")) {
			controlWord = new ControlWord("lytexcttp",0x029c,10,1);
		} else if(keyword.equals("macpict")) {
			controlWord = new ControlWord("macpict",0x02a0,31,1);
		} else if(keyword.equals("makebackup")) {
			controlWord = new ControlWord("makebackup",0x02a1,10,1);
		} else if(keyword.equals("manager")) {
			controlWord = new ControlWord("manager",0x02a2,22,0);
		} else if(keyword.equals("margmirror")) {
			controlWord = new ControlWord("margmirror",0x02a7,10,1);
		} else if(keyword.equals("mhtmltag")) {
			controlWord = new ControlWord("mhtmltag",0x02ac,25,0);
		} else if(keyword.equals("nestcell")) {
			// nestcell and nestrow pass 41 and 2; the preloaded cell and row pass 39 and 2.
			// nesttableprops and nonesttables pass 41 and 0.
			controlWord = new ControlWord("nestcell",0x02b0,41,2);
		} else if(keyword.equals("nestrow")) {
			controlWord = new ControlWord("nestrow",0x02b1,41,2);
		} else if(keyword.equals("nesttableprops")) {
			controlWord = new ControlWord("nesttableprops",0x02b2,41,0);
		} else if(keyword.equals("nextfile")) {
			controlWord = new ControlWord("nextfile",0x02b3,10,0);
		} else if(keyword.equals("nocolbal")) {
			controlWord = new ControlWord("nocolbal",0x02b5,10,1);
		} else if(keyword.equals("nocompatoptions")) {
			controlWord = new ControlWord("nocompatoptions",0x02b6,10,1);
		} else if(keyword.equals("nocwrap")) {
			controlWord = new ControlWord("nocwrap",0x02b7,27,1);
		} else if(keyword.equals("noextrasprl")) {
			controlWord = new ControlWord("noextrasprl",0x02b8,10,1);
		} else if(keyword.equals("noline")) {
			controlWord = new ControlWord("noline",0x02be,27,1);
		} else if(keyword.equals("nonesttables")) {
			controlWord = new ControlWord("nonesttables",0x02c0,41,0);
		} else if(keyword.equals("nooverflow")) {
			controlWord = new ControlWord("nooverflow",0x02c2,27,1);
		} else if(keyword.equals("nosectexpand")) {
			controlWord = new ControlWord("nosectexpand",0x02c4,3,1);
		} else if(keyword.equals("nosnaplinegrid")) {
			controlWord = new ControlWord("nosnaplinegrid",0x02c5,27,1);
		} else if(keyword.equals("objalias")) {
			// The obj keywords pass 24, like the preloaded object, objclass and objdata. Their
			// fourth argument is 0, 1 or 4 depending on the entry, as it is in the array.
			controlWord = new ControlWord("objalias",0x02ce,24,0);
		} else if(keyword.equals("objalign")) {
			controlWord = new ControlWord("objalign",0x02cf,24,4);
		} else if(keyword.equals("objattph")) {
			controlWord = new ControlWord("objattph",0x02d0,24,1);
		} else if(keyword.equals("objautlink")) {
			controlWord = new ControlWord("objautlink",0x02d1,24,1);
		} else if(keyword.equals("objcropb")) {
			controlWord = new ControlWord("objcropb",0x02d3,24,4);
		} else if(keyword.equals("objcropl")) {
			controlWord = new ControlWord("objcropl",0x02d4,24,4);
		} else if(keyword.equals("objcropr")) {
			controlWord = new ControlWord("objcropr",0x02d5,24,4);
		} else if(keyword.equals("objcropt")) {
			controlWord = new ControlWord("objcropt",0x02d6,24,4);
		} else if(keyword.equals("objhtml")) {
			controlWord = new ControlWord("objhtml",0x02db,24,1);
		} else if(keyword.equals("objicemb")) {
			controlWord = new ControlWord("objicemb",0x02dc,24,1);
		} else if(keyword.equals("objlink")) {
			controlWord = new ControlWord("objlink",0x02dd,24,1);
		} else if(keyword.equals("objlock")) {
			controlWord = new ControlWord("objlock",0x02de,24,1);
		} else if(keyword.equals("objname")) {
			controlWord = new ControlWord("objname",0x02df,24,0);
		} else if(keyword.equals("objocx")) {
			controlWord = new ControlWord("objocx",0x02e0,24,1);
		} else if(keyword.equals("objpub")) {
			controlWord = new ControlWord("objpub",0x02e1,24,1);
		} else if(keyword.equals("objsect")) {
			controlWord = new ControlWord("objsect",0x02e4,24,0);
		} else if(keyword.equals("objsetsize")) {
			controlWord = new ControlWord("objsetsize",0x02e5,24,1);
		} else if(keyword.equals("objsub")) {
			controlWord = new ControlWord("objsub",0x02e6,24,1);
		} else if(keyword.equals("objtime")) {
			controlWord = new ControlWord("objtime",0x02e7,24,0);
		} else if(keyword.equals("objtransy")) {
			controlWord = new ControlWord("objtransy",0x02e8,24,4);
		} else if(keyword.equals("objupdate")) {
			controlWord = new ControlWord("objupdate",0x02e9,24,1);
		} else if(keyword.equals("oldas")) {
			controlWord = new ControlWord("oldas",0x02eb,10,1);
		} else if(keyword.equals("oldcprops")) {
			// oldcprops, oldpprops, oldsprops and oldtprops pass 34 and 0, like the preloaded
			// rsidtbl.
			controlWord = new ControlWord("oldcprops",0x02ec,34,0);
		} else if(keyword.equals("oldpprops")) {
			controlWord = new ControlWord("oldpprops",0x02ed,34,0);
		} else if(keyword.equals("oldsprops")) {
			controlWord = new ControlWord("oldsprops",0x02ee,34,0);
		} else if(keyword.equals("oldtprops")) {
			controlWord = new ControlWord("oldtprops",0x02ef,34,0);
		} else if(keyword.equals("oldlinewrap")) {
			controlWord = new ControlWord("oldlinewrap",0x02f0,10,1);
		} else if(keyword.equals("overlay")) {
			controlWord = new ControlWord("overlay",0x02f5,30,1);
		} else if(keyword.equals("pagebb")) {
			controlWord = new ControlWord("pagebb",0x02f7,27,1);
		} else if(keyword.equals("pc")) {
			// pc and pca pass 4 and 1, the pair the array gives ansi and mac.
			controlWord = new ControlWord("pc",0x02fe,4,1);
		} else if(keyword.equals("pca")) {
			controlWord = new ControlWord("pca",0x02ff,4,1);
		} else if(keyword.equals("pgbrdrsnap")) {
			controlWord = new ControlWord("pgbrdrsnap",0x0306,10,1);
		} else if(keyword.equals("pgnbidia")) {
			controlWord = new ControlWord("pgnbidia",0x0309,36,1);
		} else if(keyword.equals("pgnbidib")) {
			controlWord = new ControlWord("pgnbidib",0x030a,36,1);
		} else if(keyword.equals("pgnchosung")) {
			// Within the pgn run the third argument alternates between 2 and 36. pgnchosung and
			// pgncnum pass 2, pgncont and pgndbnum pass 36, and pgndbnumk passes 2 again, so
			// neighbouring branches cannot be assumed to match.
			controlWord = new ControlWord("pgnchosung",0x030b,2,1);
		} else if(keyword.equals("pgncnum")) {
			controlWord = new ControlWord("pgncnum",0x030c,2,1);
		} else if(keyword.equals("pgncont")) {
			controlWord = new ControlWord("pgncont",0x030d,36,1);
		} else if(keyword.equals("pgndbnum")) {
			controlWord = new ControlWord("pgndbnum",0x030e,36,1);
		} else if(keyword.equals("pgndbnumd")) {
			controlWord = new ControlWord("pgndbnumd",0x030f,36,1);
		} else if(keyword.equals("pgndbnumk")) {
			controlWord = new ControlWord("pgndbnumk",0x0310,2,1);
		} else if(keyword.equals("pgndbnumt")) {
			controlWord = new ControlWord("pgndbnumt",0x0311,2,1);
		} else if(keyword.equals("pgndecd")) {
			controlWord = new ControlWord("pgndecd",0x0313,36,1);
		} else if(keyword.equals("pgnganada")) {
			controlWord = new ControlWord("pgnganada",0x0314,2,1);
		} else if(keyword.equals("pgngbnum")) {
			controlWord = new ControlWord("pgngbnum",0x0315,2,1);
		} else if(keyword.equals("pgngbnumd")) {
			controlWord = new ControlWord("pgngbnumd",0x0316,2,1);
		} else if(keyword.equals("pgngbnumk")) {
			controlWord = new ControlWord("pgngbnumk",0x0317,2,1);
		} else if(keyword.equals("pgngbnuml")) {
			controlWord = new ControlWord("pgngbnuml",0x0318,2,1);
		} else if(keyword.equals("pgnhindia")) {
			controlWord = new ControlWord("pgnhindia",0x0319,36,1);
		} else if(keyword.equals("pgnhindib")) {
			controlWord = new ControlWord("pgnhindib",0x031a,36,1);
		} else if(keyword.equals("pgnhindic")) {
			controlWord = new ControlWord("pgnhindic",0x031b,36,1);
		} else if(keyword.equals("pgnhindid")) {
			controlWord = new ControlWord("pgnhindid",0x031c,36,1);
		} else if(keyword.equals("pgnhn")) {
			controlWord = new ControlWord("pgnhn",0x031d,36,4);
		} else if(keyword.equals("pgnhnsc")) {
			controlWord = new ControlWord("pgnhnsc",0x031e,36,1);
		} else if(keyword.equals("pgnhnsh")) {
			controlWord = new ControlWord("pgnhnsh",0x031f,36,1);
		} else if(keyword.equals("pgnhnsm")) {
			controlWord = new ControlWord("pgnhnsm",0x0320,36,1);
		} else if(keyword.equals("pgnhnsn")) {
			controlWord = new ControlWord("pgnhnsn",0x0321,36,1);
		} else if(keyword.equals("pgnhnsp")) {
			controlWord = new ControlWord("pgnhnsp",0x0322,36,1);
		} else if(keyword.equals("pgnid")) {
			controlWord = new ControlWord("pgnid",0x0323,36,1);
		} else if(keyword.equals("pgnlcltr")) {
			controlWord = new ControlWord("pgnlcltr",0x0324,36,1);
		} else if(keyword.equals("pgnstart")) {
			// pgnstart passes 10 and pgnstarts passes 36, the same split as linestart and
			// linestarts earlier; each is reached only by its exact spelling.
			controlWord = new ControlWord("pgnstart",0x0327,10,4);
		} else if(keyword.equals("pgnstarts")) {
			controlWord = new ControlWord("pgnstarts",0x0328,36,4);
		} else if(keyword.equals("pgnthaia")) {
			controlWord = new ControlWord("pgnthaia",0x0329,36,1);
		} else if(keyword.equals("pgnthaib")) {
			controlWord = new ControlWord("pgnthaib",0x032a,36,1);
		} else if(keyword.equals("pgnthaic")) {
			controlWord = new ControlWord("pgnthaic",0x032b,36,1);
		} else if(keyword.equals("pgnucltr")) {
			controlWord = new ControlWord("pgnucltr",0x032c,36,1);
		} else if(keyword.equals("pgnucrm")) {
			controlWord = new ControlWord("pgnucrm",0x032d,36,1);
		} else if(keyword.equals("pgnvieta")) {
			controlWord = new ControlWord("pgnvieta",0x032e,36,1);
		} else if(keyword.equals("pgnx")) {
			controlWord = new ControlWord("pgnx",0x032f,36,4);
		} else if(keyword.equals("pgny")) {
			controlWord = new ControlWord("pgny",0x0330,36,4);
		} else if(keyword.equals("pgnzodiac")) {
			controlWord = new ControlWord("pgnzodiac",0x0331,2,1);
		} else if(keyword.equals("pgnzodiacd")) {
			controlWord = new ControlWord("pgnzodiacd",0x0332,2,1);
		} else if(keyword.equals("pgnzodiacl")) {
			controlWord = new ControlWord("pgnzodiacl",0x0333,2,1);
		} else if(keyword.equals("phcol")) {
			controlWord = new ControlWord("phcol",0x0337,32,1);
		} else if(keyword.equals("picbmp")) {
			controlWord = new ControlWord("picbmp",0x033a,31,1);
		} else if(keyword.equals("picbpp")) {
			controlWord = new ControlWord("picbpp",0x033b,31,4);
		} else if(keyword.equals("picscaled")) {
			controlWord = new ControlWord("picscaled",0x0343,31,1);
		} else if(keyword.equals("pmmetafile")) {
			controlWord = new ControlWord("pmmetafile",0x034a,31,4);
		} else if(keyword.equals("pnacross")) {
			controlWord = new ControlWord("pnacross",0x034c,2,1);
		} else if(keyword.equals("pnaiu")) {
			controlWord = new ControlWord("pnaiu",0x034d,2,1);
		} else if(keyword.equals("pnaiud")) {
			controlWord = new ControlWord("pnaiud",0x034e,2,1);
		} else if(keyword.equals("pnaiueo")) {
			controlWord = new ControlWord("pnaiueo",0x034f,2,1);
		} else if(keyword.equals("pnaiueod")) {
			controlWord = new ControlWord("pnaiueod",0x0350,2,1);
		} else if(keyword.equals("pnbidia")) {
			controlWord = new ControlWord("pnbidia",0x0352,2,1);
		} else if(keyword.equals("pnbidib")) {
			controlWord = new ControlWord("pnbidib",0x0353,2,1);
		} else if(keyword.equals("pncaps")) {
			controlWord = new ControlWord("pncaps",0x0354,2,3);
		} else if(keyword.equals("pncard")) {
			controlWord = new ControlWord("pncard",0x0355,2,1);
		} else if(keyword.equals("pncf")) {
			controlWord = new ControlWord("pncf",0x0356,2,4);
		} else if(keyword.equals("pnchosung")) {
			controlWord = new ControlWord("pnchosung",0x0357,2,1);
		} else if(keyword.equals("pncnum")) {
			controlWord = new ControlWord("pncnum",0x0358,2,1);
		} else if(keyword.equals("pndbnum")) {
			controlWord = new ControlWord("pndbnum",0x0359,2,1);
		} else if(keyword.equals("pndbnumd")) {
			controlWord = new ControlWord("pndbnumd",0x035a,2,1);
		} else if(keyword.equals("pndbnumk")) {
			controlWord = new ControlWord("pndbnumk",0x035b,2,1);
		} else if(keyword.equals("pndbnuml")) {
			controlWord = new ControlWord("pndbnuml",0x035c,2,1);
		} else if(keyword.equals("pndbnumt")) {
			controlWord = new ControlWord("pndbnumt",0x035d,2,1);
		} else if(keyword.equals("pndecd")) {
			controlWord = new ControlWord("pndecd",0x035f,2,1);
		} else if(keyword.equals("pnganada")) {
			controlWord = new ControlWord("pnganada",0x0362,2,1);
		} else if(keyword.equals("pngbnum")) {
			controlWord = new ControlWord("pngbnum",0x0364,2,1);
		} else if(keyword.equals("pngbnumd")) {
			controlWord = new ControlWord("pngbnumd",0x0365,2,1);
		} else if(keyword.equals("pngbnumk")) {
			controlWord = new ControlWord("pngbnumk",0x0366,2,1);
		} else if(keyword.equals("pngbnuml")) {
			controlWord = new ControlWord("pngbnuml",0x0367,2,1);
		} else if(keyword.equals("pniroha")) {
			controlWord = new ControlWord("pniroha",0x036b,2,1);
		} else if(keyword.equals("pnirohad")) {
			controlWord = new ControlWord("pnirohad",0x036c,2,1);
		} else if(keyword.equals("pnlvlcont")) {
			controlWord = new ControlWord("pnlvlcont",0x0372,2,1);
		} else if(keyword.equals("pnnumonce")) {
			controlWord = new ControlWord("pnnumonce",0x0373,2,1);
		} else if(keyword.equals("pnord")) {
			controlWord = new ControlWord("pnord",0x0374,2,1);
		} else if(keyword.equals("pnordt")) {
			controlWord = new ControlWord("pnordt",0x0375,2,1);
		} else if(keyword.equals("pnprev")) {
			controlWord = new ControlWord("pnprev",0x0376,2,1);
		} else if(keyword.equals("pnqc")) {
			controlWord = new ControlWord("pnqc",0x0377,2,1);
		} else if(keyword.equals("pnql")) {
			controlWord = new ControlWord("pnql",0x0378,2,1);
		} else if(keyword.equals("pnqr")) {
			controlWord = new ControlWord("pnqr",0x0379,2,1);
		} else if(keyword.equals("pnrauth")) {
			controlWord = new ControlWord("pnrauth",0x037a,30,4);
		} else if(keyword.equals("pnrestart")) {
			controlWord = new ControlWord("pnrestart",0x037c,2,1);
		} else if(keyword.equals("pnscaps")) {
			controlWord = new ControlWord("pnscaps",0x0384,2,3);
		} else if(keyword.equals("pnstrike")) {
			controlWord = new ControlWord("pnstrike",0x0388,2,3);
		} else if(keyword.equals("pnul")) {
			controlWord = new ControlWord("pnul",0x038e,2,3);
		} else if(keyword.equals("pnuld")) {
			controlWord = new ControlWord("pnuld",0x038f,2,1);
		} else if(keyword.equals("pnuldash")) {
			controlWord = new ControlWord("pnuldash",0x0390,2,1);
		} else if(keyword.equals("pnuldashd")) {
			controlWord = new ControlWord("pnuldashd",0x0391,2,1);
		} else if(keyword.equals("pnuldashdd")) {
			controlWord = new ControlWord("pnuldashdd",0x0392,2,1);
		} else if(keyword.equals("pnuldb")) {
			controlWord = new ControlWord("pnuldb",0x0393,2,1);
		} else if(keyword.equals("pnulhair")) {
			controlWord = new ControlWord("pnulhair",0x0394,2,1);
		} else if(keyword.equals("pnulnone")) {
			controlWord = new ControlWord("pnulnone",0x0395,2,1);
		} else if(keyword.equals("pnulth")) {
			controlWord = new ControlWord("pnulth",0x0396,2,1);
		} else if(keyword.equals("pnulw")) {
			controlWord = new ControlWord("pnulw",0x0397,2,1);
		} else if(keyword.equals("pnulwave")) {
			controlWord = new ControlWord("pnulwave",0x0398,2,1);
		} else if(keyword.equals("pnzodiac")) {
			controlWord = new ControlWord("pnzodiac",0x0399,2,1);
		} else if(keyword.equals("pnzodiacd")) {
			controlWord = new ControlWord("pnzodiacd",0x039a,2,1);
		} else if(keyword.equals("pnzodiacl")) {
			controlWord = new ControlWord("pnzodiacl",0x039b,2,1);
		} else if(keyword.equals("posnegx")) {
			controlWord = new ControlWord("posnegx",0x039c,32,4);
		} else if(keyword.equals("posxi")) {
			controlWord = new ControlWord("posxi",0x03a0,32,1);
		} else if(keyword.equals("posxl")) {
			controlWord = new ControlWord("posxl",0x03a1,32,1);
		} else if(keyword.equals("posxo")) {
			controlWord = new ControlWord("posxo",0x03a2,32,1);
		} else if(keyword.equals("posxr")) {
			controlWord = new ControlWord("posxr",0x03a3,32,1);
		} else if(keyword.equals("posyil")) {
			controlWord = new ControlWord("posyil",0x03a7,32,1);
		} else if(keyword.equals("posyin")) {
			controlWord = new ControlWord("posyin",0x03a8,30,1);
		} else if(keyword.equals("posyout")) {
			controlWord = new ControlWord("posyout",0x03a9,30,1);
		} else if(keyword.equals("prcolbl")) {
			controlWord = new ControlWord("prcolbl",0x03ab,10,1);
		} else if(keyword.equals("printdata")) {
			controlWord = new ControlWord("printdata",0x03ac,10,1);
		} else if(keyword.equals("private")) {
			controlWord = new ControlWord("private",0x03ae,10,0);
		} else if(keyword.equals("propname")) {
			controlWord = new ControlWord("propname",0x03af,22,0);
		} else if(keyword.equals("proptype")) {
			controlWord = new ControlWord("proptype",0x03b0,22,4);
		} else if(keyword.equals("psover")) {
			controlWord = new ControlWord("psover",0x03b1,10,1);
		} else if(keyword.equals("pubauto")) {
			controlWord = new ControlWord("pubauto",0x03b3,33,1);
		} else if(keyword.equals("pvmrg")) {
			controlWord = new ControlWord("pvmrg",0x03b4,32,1);
		} else if(keyword.equals("pvpg")) {
			controlWord = new ControlWord("pvpg",0x03b6,32,1);
		} else if(keyword.equals("pwd")) {
			controlWord = new ControlWord("pwd",0x03b7,25,0);
		} else if(keyword.equals("pxe")) {
			controlWord = new ControlWord("pxe",0x03b8,21,0);
		} else if(keyword.equals("qd")) {
			// qd and qt pass 27 and 1, like the preloaded qc, qj, ql and qr, whereas qk passes 4.
			// A lookup of "QK" becomes "qk", misses the map, and ends here.
			controlWord = new ControlWord("qd",0x03ba,27,1);
		} else if(keyword.equals("qk")) {
			controlWord = new ControlWord("qk",0x03bc,27,4);
		} else if(keyword.equals("qmspace")) {
			controlWord = new ControlWord("qmspace",0x03be,39,2);
		} else if(keyword.equals("qt")) {
			controlWord = new ControlWord("qt",0x03c0,27,1);
		} else if(keyword.equals("rawclbgbdiag")) {
			controlWord = new ControlWord("rawclbgbdiag",0x03c1,41,1);
		} else if(keyword.equals("rawclbgcross")) {
			controlWord = new ControlWord("rawclbgcross",0x03c2,41,1);
		} else if(keyword.equals("rawclbgdcross")) {
			controlWord = new ControlWord("rawclbgdcross",0x03c3,41,1);
		} else if(keyword.equals("rawclbgdkbdiag")) {
			controlWord = new ControlWord("rawclbgdkbdiag",0x03c4,41,1);
		} else if(keyword.equals("rawclbgdkcross")) {
			controlWord = new ControlWord("rawclbgdkcross",0x03c5,41,1);
		} else if(keyword.equals("rawclbgdkdcross")) {
			controlWord = new ControlWord("rawclbgdkdcross",0x03c6,41,1);
		} else if(keyword.equals("rawclbgdkfdiag")) {
			controlWord = new ControlWord("rawclbgdkfdiag",0x03c7,41,1);
		} else if(keyword.equals("rawclbgdkhor")) {
			controlWord = new ControlWord("rawclbgdkhor",0x03c8,41,1);
		} else if(keyword.equals("rawclbgdkvert")) {
			controlWord = new ControlWord("rawclbgdkvert",0x03c9,41,1);
		} else if(keyword.equals("rawclbgfdiag")) {
			controlWord = new ControlWord("rawclbgfdiag",0x03ca,41,1);
		} else if(keyword.equals("rawclbghoriz")) {
			controlWord = new ControlWord("rawclbghoriz",0x03cb,41,1);
		} else if(keyword.equals("rawclbgvert")) {
			controlWord = new ControlWord("rawclbgvert",0x03cc,41,1);
		} else if(keyword.equals("rempersonalinfo")) {
			controlWord = new ControlWord("rempersonalinfo",0x03cf,10,1);
		} else if(keyword.equals("revbar")) {
			controlWord = new ControlWord("revbar",0x03d3,10,4);
		} else if(keyword.equals("revisions")) {
			controlWord = new ControlWord("revisions",0x03d7,10,1);
		} else if(keyword.equals("revprop")) {
			controlWord = new ControlWord("revprop",0x03d8,10,4);
		} else if(keyword.equals("revprot")) {
			controlWord = new ControlWord("revprot",0x03d9,10,1);
		} else if(keyword.equals("rsltbmp")) {
			// The rslt keywords pass 24 and 1; the preloaded result uses 24 and 0.
			controlWord = new ControlWord("rsltbmp",0x03e3,24,1);
		} else if(keyword.equals("rslthtml")) {
			controlWord = new ControlWord("rslthtml",0x03e4,24,1);
		} else if(keyword.equals("rsltmerge")) {
			controlWord = new ControlWord("rsltmerge",0x03e5,24,1);
		} else if(keyword.equals("rsltpict")) {
			controlWord = new ControlWord("rsltpict",0x03e6,24,1);
		} else if(keyword.equals("rsltrtf")) {
			controlWord = new ControlWord("rsltrtf",0x03e7,24,1);
		} else if(keyword.equals("rslttxt")) {
			controlWord = new ControlWord("rslttxt",0x03e8,24,1);
		} else if(keyword.equals("rtldoc")) {
			controlWord = new ControlWord("rtldoc",0x03eb,10,1);
		} else if(keyword.equals("rtlmark")) {
			controlWord = new ControlWord("rtlmark",0x03ed,39,2);
		} else if(keyword.equals("rtlpar")) {
			controlWord = new ControlWord("rtlpar",0x03ee,27,1);
		} else if(keyword.equals("rtlrow")) {
			controlWord = new ControlWord("rtlrow",0x03ef,41,1);
		} else if(keyword.equals("rtlsect")) {
			controlWord = new ControlWord("rtlsect",0x03f0,36,1);
		} else if(keyword.equals("rxe")) {
			controlWord = new ControlWord("rxe",0x03f1,21,0);
		} else if(keyword.equals("saftnnalc")) {
			controlWord = new ControlWord("saftnnalc",0x03f5,36,1);
		} else if(keyword.equals("saftnnar")) {
			controlWord = new ControlWord("saftnnar",0x03f6,36,1);
		} else if(keyword.equals("saftnnauc")) {
			controlWord = new ControlWord("saftnnauc",0x03f7,36,1);
		} else if(keyword.equals("saftnnchi")) {
			controlWord = new ControlWord("saftnnchi",0x03f8,36,1);
		} else if(keyword.equals("saftnnchosung")) {
			controlWord = new ControlWord("saftnnchosung",0x03f9,36,1);
		} else if(keyword.equals("saftnncnum")) {
			controlWord = new ControlWord("saftnncnum",0x03fa,36,1);
		} else if(keyword.equals("saftnndbar")) {
			controlWord = new ControlWord("saftnndbar",0x03fb,36,1);
		} else if(keyword.equals("saftnndbnum")) {
			controlWord = new ControlWord("saftnndbnum",0x03fc,36,1);
		} else if(keyword.equals("saftnndbnumd")) {
			controlWord = new ControlWord("saftnndbnumd",0x03fd,36,1);
		} else if(keyword.equals("saftnndbnumk")) {
			controlWord = new ControlWord("saftnndbnumk",0x03fe,36,1);
		} else if(keyword.equals("saftnndbnumt")) {
			controlWord = new ControlWord("saftnndbnumt",0x03ff,36,1);
		} else if(keyword.equals("saftnnganada")) {
			controlWord = new ControlWord("saftnnganada",0x0400,36,1);
		} else if(keyword.equals("saftnngbnum")) {
			controlWord = new ControlWord("saftnngbnum",0x0401,36,1);
		} else if(keyword.equals("saftnngbnumd")) {
			controlWord = new ControlWord("saftnngbnumd",0x0402,36,1);
		} else if(keyword.equals("saftnngbnumk")) {
			controlWord = new ControlWord("saftnngbnumk",0x0403,36,1);
		} else if(keyword.equals("saftnngbnuml")) {
			controlWord = new ControlWord("saftnngbnuml",0x0404,36,1);
		} else if(keyword.equals("saftnnrlc")) {
			controlWord = new ControlWord("saftnnrlc",0x0405,36,1);
		} else if(keyword.equals("saftnnruc")) {
			controlWord = new ControlWord("saftnnruc",0x0406,36,1);
		} else if(keyword.equals("saftnnzodiac")) {
			controlWord = new ControlWord("saftnnzodiac",0x0407,36,1);
		} else if(keyword.equals("saftnnzodiacd")) {
			controlWord = new ControlWord("saftnnzodiacd",0x0408,36,1);
		} else if(keyword.equals("saftnnzodiacl")) {
			controlWord = new ControlWord("saftnnzodiacl",0x0409,36,1);
		} else if(keyword.equals("saftnrestart")) {
			controlWord = new ControlWord("saftnrestart",0x040a,36,1);
		} else if(keyword.equals("saftnrstcont")) {
			controlWord = new ControlWord("saftnrstcont",0x040b,36,1);
		} else if(keyword.equals("saftnstart")) {
			controlWord = new ControlWord("saftnstart",0x040c,36,4);
		} else if(keyword.equals("sbkcol")) {
			controlWord = new ControlWord("sbkcol",0x0411,36,1);
		} else if(keyword.equals("sbkeven")) {
			controlWord = new ControlWord("sbkeven",0x0412,36,1);
		} else if(keyword.equals("sbkpage")) {
			controlWord = new ControlWord("sbkpage",0x0415,36,1);
		} else if(keyword.equals("sbys")) {
			controlWord = new ControlWord("sbys",0x0416,27,1);
		} else if(keyword.equals("scaps")) {
			controlWord = new ControlWord("scaps",0x0417,3,3);
		} else if(keyword.equals("scompose")) {
			controlWord = new ControlWord("scompose",0x0418,40,1);
		} else if(keyword.equals("sec")) {
			controlWord = new ControlWord("sec",0x0419,22,4);
		} else if(keyword.equals("sectexpand")) {
			controlWord = new ControlWord("sectexpand",0x041d,36,4);
		} else if(keyword.equals("sectnum")) {
			controlWord = new ControlWord("sectnum",0x041f,39,2);
		} else if(keyword.equals("sectspecifycl")) {
			controlWord = new ControlWord("sectspecifycl",0x0421,36,4);
		} else if(keyword.equals("sectspecifygenN".toLowerCase())) {
			controlWord = new ControlWord("sectspecifygenN".toLowerCase(),0x0422,36,1);
		} else if(keyword.equals("sectspecifyl")) {
			controlWord = new ControlWord("sectspecifyl",0x0423,36,4);
		} else if(keyword.equals("sectunlocked")) {
			controlWord = new ControlWord("sectunlocked",0x0424,36,1);
		} else if(keyword.equals("sftnnalc")) {
			controlWord = new ControlWord("sftnnalc",0x0426,36,1);
		} else if(keyword.equals("sftnnar")) {
			controlWord = new ControlWord("sftnnar",0x0427,36,1);
		} else if(keyword.equals("sftnnauc")) {
			controlWord = new ControlWord("sftnnauc",0x0428,36,1);
		} else if(keyword.equals("sftnnchi")) {
			controlWord = new ControlWord("sftnnchi",0x0429,36,1);
		} else if(keyword.equals("sftnnchosung")) {
			controlWord = new ControlWord("sftnnchosung",0x042a,36,1);
		} else if(keyword.equals("sftnncnum")) {
			controlWord = new ControlWord("sftnncnum",0x042b,36,1);
		} else if(keyword.equals("sftnndbar")) {
			controlWord = new ControlWord("sftnndbar",0x042c,36,1);
		} else if(keyword.equals("sftnndbnum")) {
			controlWord = new ControlWord("sftnndbnum",0x042d,36,1);
		} else if(keyword.equals("sftnndbnumd")) {
			controlWord = new ControlWord("sftnndbnumd",0x042e,36,1);
		} else if(keyword.equals("sftnndbnumk")) {
			controlWord = new ControlWord("sftnndbnumk",0x042f,36,1);
		} else if(keyword.equals("sftnndbnumt")) {
			controlWord = new ControlWord("sftnndbnumt",0x0430,36,1);
		} else if(keyword.equals("sftnnganada")) {
			controlWord = new ControlWord("sftnnganada",0x0431,36,1);
		} else if(keyword.equals("sftnngbnum")) {
			controlWord = new ControlWord("sftnngbnum",0x0432,36,1);
		} else if(keyword.equals("sftnngbnumd")) {
			controlWord = new ControlWord("sftnngbnumd",0x0433,36,1);
		} else if(keyword.equals("sftnngbnumk")) {
			controlWord = new ControlWord("sftnngbnumk",0x0434,36,1);
		} else if(keyword.equals("sftnngbnuml")) {
			controlWord = new ControlWord("sftnngbnuml",0x0435,36,1);
		} else if(keyword.equals("sftnnrlc")) {
			controlWord = new ControlWord("sftnnrlc",0x0436,36,1);
		} else if(keyword.equals("sftnnruc")) {
			controlWord = new ControlWord("sftnnruc",0x0437,36,1);
		} else if(keyword.equals("sftnnzodiac")) {
			controlWord = new ControlWord("sftnnzodiac",0x0438,36,1);
		} else if(keyword.equals("sftnnzodiacd")) {
			controlWord = new ControlWord("sftnnzodiacd",0x0439,36,1);
		} else if(keyword.equals("sftnnzodiacl")) {
			controlWord = new ControlWord("sftnnzodiacl",0x043a,36,1);
		} else if(keyword.equals("sftnrestart")) {
			controlWord = new ControlWord("sftnrestart",0x043b,36,1);
		} else if(keyword.equals("sftnrstcont")) {
			controlWord = new ControlWord("sftnrstcont",0x043c,36,1);
		} else if(keyword.equals("sftnrstpg")) {
			controlWord = new ControlWord("sftnrstpg",0x043d,36,1);
		} else if(keyword.equals("sftnstart")) {
			controlWord = new ControlWord("sftnstart",0x043e,36,4);
		} else if(keyword.equals("sftntj")) {
			controlWord = new ControlWord("sftntj",0x043f,36,1);
		} else if(keyword.equals("shidden")) {
			// shidden and shift pass 40 and 1, like alt, ctrl, scompose, spersonal and sreply
			// elsewhere in this chain; keycode passes 40 and 0.
			controlWord = new ControlWord("shidden",0x0442,40,1);
		} else if(keyword.equals("shift")) {
			controlWord = new ControlWord("shift",0x0443,40,1);
		} else if(keyword.equals("shpbxmargin")) {
			controlWord = new ControlWord("shpbxmargin",0x0448,38,1);
		} else if(keyword.equals("shpbxpage")) {
			controlWord = new ControlWord("shpbxpage",0x0449,38,1);
		} else if(keyword.equals("shpbymargin")) {
			controlWord = new ControlWord("shpbymargin",0x044b,38,1);
		} else if(keyword.equals("shplockanchor")) {
			controlWord = new ControlWord("shplockanchor",0x0454,38,1);
		} else if(keyword.equals("softcol")) {
			controlWord = new ControlWord("softcol",0x0462,39,1);
		} else if(keyword.equals("softlheight")) {
			controlWord = new ControlWord("softlheight",0x0463,39,4);
		} else if(keyword.equals("softline")) {
			controlWord = new ControlWord("softline",0x0464,39,1);
		} else if(keyword.equals("softpage")) {
			controlWord = new ControlWord("softpage",0x0465,39,1);
		} else if(keyword.equals("spersonal")) {
			controlWord = new ControlWord("spersonal",0x0467,40,1);
		} else if(keyword.equals("sprslnsp")) {
			controlWord = new ControlWord("sprslnsp",0x046a,10,1);
		} else if(keyword.equals("sprsspbf")) {
			controlWord = new ControlWord("sprsspbf",0x046b,10,1);
		} else if(keyword.equals("spv")) {
			controlWord = new ControlWord("spv",0x046e,27,1);
		} else if(keyword.equals("sreply")) {
			controlWord = new ControlWord("sreply",0x046f,40,1);
		} else if(keyword.equals("staticval")) {
			controlWord = new ControlWord("staticval",0x0471,22,0);
		} else if(keyword.equals("stextflow")) {
			// stextflow passes 37 and 4, as do srauth and srdate at the end of the chain. No array
			// entry uses 37.
			controlWord = new ControlWord("stextflow",0x0472,37,4);
		} else if(keyword.equals("sub")) {
			// sub passes 3 and 1, the same pair as the preloaded super, so both resolve alike even
			// though only super is preloaded.
			controlWord = new ControlWord("sub",0x047b,3,1);
		} else if(keyword.equals("subdocument")) {
			controlWord = new ControlWord("subdocument",0x047c,27,4);
		} else if(keyword.equals("swpbdr")) {
			controlWord = new ControlWord("swpbdr",0x0481,10,1);
		} else if(keyword.equals("tabsnoovrlp")) {
			controlWord = new ControlWord("tabsnoovrlp",0x0483,41,1);
		} else if(keyword.equals("taprtl")) {
			controlWord = new ControlWord("taprtl",0x0484,41,1);
		} else if(keyword.equals("tb")) {
			// tb passes 44 and 4 like the preloaded tx. The tl leader keywords and tqdec pass 44
			// and 1, like the preloaded tldot and tqc.
			controlWord = new ControlWord("tb",0x0485,44,4);
		} else if(keyword.equals("tc")) {
			// tc, tcf, tcl and tcn pass 42, which no array entry uses.
			controlWord = new ControlWord("tc",0x0490,42,0);
		} else if(keyword.equals("tcelld")) {
			controlWord = new ControlWord("tcelld",0x0491,41,1);
		} else if(keyword.equals("tcf")) {
			controlWord = new ControlWord("tcf",0x0492,42,4);
		} else if(keyword.equals("tcl")) {
			controlWord = new ControlWord("tcl",0x0493,42,4);
		} else if(keyword.equals("tcn")) {
			controlWord = new ControlWord("tcn",0x0494,42,1);
		} else if(keyword.equals("tdfrmtxtBottom".toLowerCase())) {
			controlWord = new ControlWord("tdfrmtxtBottom".toLowerCase(),0x0495,41,4,0);
		} else if(keyword.equals("tdfrmtxtLeft".toLowerCase())) {
			controlWord = new ControlWord("tdfrmtxtLeft".toLowerCase(),0x0496,41,4,0);
		} else if(keyword.equals("tdfrmtxtRight".toLowerCase())) {
			controlWord = new ControlWord("tdfrmtxtRight".toLowerCase(),0x0497,41,4,0);
		} else if(keyword.equals("tdfrmtxtTop".toLowerCase())) {
			controlWord = new ControlWord("tdfrmtxtTop".toLowerCase(),0x0498,41,4,0);
		} else if(keyword.equals("template")) {
			controlWord = new ControlWord("template",0x0499,10,0);
		} else if(keyword.equals("time")) {
			controlWord = new ControlWord("time",0x049a,13,1);
		} else if(keyword.equals("tleq")) {
			controlWord = new ControlWord("tleq",0x049e,44,1);
		} else if(keyword.equals("tlhyph")) {
			controlWord = new ControlWord("tlhyph",0x049f,44,1);
		} else if(keyword.equals("tlmdot")) {
			controlWord = new ControlWord("tlmdot",0x04a0,44,1);
		} else if(keyword.equals("tlth")) {
			controlWord = new ControlWord("tlth",0x04a1,44,1);
		} else if(keyword.equals("toplinepunct")) {
			controlWord = new ControlWord("toplinepunct",0x04a3,10,1);
		} else if(keyword.equals("tphcol")) {
			controlWord = new ControlWord("tphcol",0x04a4,41,1);
		} else if(keyword.equals("tphmrg")) {
			controlWord = new ControlWord("tphmrg",0x04a5,41,1);
		} else if(keyword.equals("tphpg")) {
			controlWord = new ControlWord("tphpg",0x04a6,41,1);
		} else if(keyword.equals("tposnegx")) {
			controlWord = new ControlWord("tposnegx",0x04a7,41,4);
		} else if(keyword.equals("tposnegy")) {
			controlWord = new ControlWord("tposnegy",0x04a8,41,4);
		} else if(keyword.equals("tposxc")) {
			controlWord = new ControlWord("tposxc",0x04a9,41,1);
		} else if(keyword.equals("tposxi")) {
			controlWord = new ControlWord("tposxi",0x04aa,41,1);
		} else if(keyword.equals("tposxl")) {
			controlWord = new ControlWord("tposxl",0x04ab,41,1);
		} else if(keyword.equals("tposx")) {
			controlWord = new ControlWord("tposx",0x04ac,41,4);
		} else if(keyword.equals("tposxo")) {
			controlWord = new ControlWord("tposxo",0x04ad,41,1);
		} else if(keyword.equals("tposxr")) {
			controlWord = new ControlWord("tposxr",0x04ae,41,1);
		} else if(keyword.equals("tposy")) {
			controlWord = new ControlWord("tposy",0x04af,41,4);
		} else if(keyword.equals("tposyb")) {
			controlWord = new ControlWord("tposyb",0x04b0,41,1);
		} else if(keyword.equals("tposyc")) {
			controlWord = new ControlWord("tposyc",0x04b1,41,1);
		} else if(keyword.equals("tposyil")) {
			controlWord = new ControlWord("tposyil",0x04b2,41,1);
		} else if(keyword.equals("tposyin")) {
			controlWord = new ControlWord("tposyin",0x04b3,41,1);
		} else if(keyword.equals("tposyout")) {
			controlWord = new ControlWord("tposyout",0x04b4,41,1);
		} else if(keyword.equals("tposyt")) {
			controlWord = new ControlWord("tposyt",0x04b5,41,1);
		} else if(keyword.equals("tpvmrg")) {
			controlWord = new ControlWord("tpvmrg",0x04b6,41,1);
		} else if(keyword.equals("tpvpara")) {
			controlWord = new ControlWord("tpvpara",0x04b7,41,1);
		} else if(keyword.equals("tpvpg")) {
			controlWord = new ControlWord("tpvpg",0x04b8,41,1);
		} else if(keyword.equals("tqdec")) {
			controlWord = new ControlWord("tqdec",0x04ba,44,1);
		} else if(keyword.equals("trauth")) {
			// trauth and trdate pass 41 and 4, like the preloaded trleft and trgaph.
			controlWord = new ControlWord("trauth",0x04bd,41,4);
		} else if(keyword.equals("trbgbdiag")) {
			controlWord = new ControlWord("trbgbdiag",0x04bf,41,1);
		} else if(keyword.equals("trbgcross")) {
			controlWord = new ControlWord("trbgcross",0x04c0,41,1);
		} else if(keyword.equals("trbgdcross")) {
			controlWord = new ControlWord("trbgdcross",0x04c1,41,1);
		} else if(keyword.equals("trbgdkbdiag")) {
			controlWord = new ControlWord("trbgdkbdiag",0x04c2,41,1);
		} else if(keyword.equals("trbgdkcross")) {
			controlWord = new ControlWord("trbgdkcross",0x04c3,41,1);
		} else if(keyword.equals("trbgdkdcross")) {
			controlWord = new ControlWord("trbgdkdcross",0x04c4,41,1);
		} else if(keyword.equals("trbgdkfdiag")) {
			controlWord = new ControlWord("trbgdkfdiag",0x04c5,41,1);
		} else if(keyword.equals("trbgdkhor")) {
			controlWord = new ControlWord("trbgdkhor",0x04c6,41,1);
		} else if(keyword.equals("trbgdkvert")) {
			controlWord = new ControlWord("trbgdkvert",0x04c7,41,1);
		} else if(keyword.equals("trbgfdiag")) {
			controlWord = new ControlWord("trbgfdiag",0x04c8,41,1);
		} else if(keyword.equals("trbghoriz")) {
			controlWord = new ControlWord("trbghoriz",0x04c9,41,1);
		} else if(keyword.equals("trbgvert")) {
			controlWord = new ControlWord("trbgvert",0x04ca,41,1);
		} else if(keyword.equals("trdate")) {
			controlWord = new ControlWord("trdate",0x04d3,41,4);
		} else if(keyword.equals("trpat")) {
			controlWord = new ControlWord("trpat",0x04e4,41,4);
		} else if(keyword.equals("trqr")) {
			controlWord = new ControlWord("trqr",0x04e7,41,1);
		} else if(keyword.equals("trshdng")) {
			controlWord = new ControlWord("trshdng",0x04e9,41,4);
		} else if(keyword.equals("trwWidthA".toLowerCase())) {
			controlWord = new ControlWord("trwWidthA".toLowerCase(),0x04f3,41,4);
		} else if(keyword.equals("trwWidthB".toLowerCase())) {
			controlWord = new ControlWord("trwWidthB".toLowerCase(),0x04f4,41,4);
		} else if(keyword.equals("tsbgbdiag")) {
			controlWord = new ControlWord("tsbgbdiag",0x04f7,43,1);
		} else if(keyword.equals("tsbgcross")) {
			controlWord = new ControlWord("tsbgcross",0x04f8,43,1);
		} else if(keyword.equals("tsbgdcross")) {
			controlWord = new ControlWord("tsbgdcross",0x04f9,43,1);
		} else if(keyword.equals("tsbgdkbdiag")) {
			controlWord = new ControlWord("tsbgdkbdiag",0x04fa,43,1);
		} else if(keyword.equals("tsbgdkcross")) {
			controlWord = new ControlWord("tsbgdkcross",0x04fb,43,1);
		} else if(keyword.equals("tsbgdkdcross")) {
			controlWord = new ControlWord("tsbgdkdcross",0x04fc,43,1);
		} else if(keyword.equals("tsbgdkfdiag")) {
			controlWord = new ControlWord("tsbgdkfdiag",0x04fd,43,1);
		} else if(keyword.equals("tsbgdkhor")) {
			controlWord = new ControlWord("tsbgdkhor",0x04fe,43,1);
		} else if(keyword.equals("tsbgdkvert")) {
			controlWord = new ControlWord("tsbgdkvert",0x04ff,43,1);
		} else if(keyword.equals("tsbgfdiag")) {
			controlWord = new ControlWord("tsbgfdiag",0x0500,43,1);
		} else if(keyword.equals("tsbghoriz")) {
			controlWord = new ControlWord("tsbghoriz",0x0501,43,1);
		} else if(keyword.equals("tsbgver")) {
			controlWord = new ControlWord("tsbgver",0x0502,43,1);
		} else if(keyword.equals("tscbandhorzeven")) {
			controlWord = new ControlWord("tscbandhorzeven",0x050b,43,1);
		} else if(keyword.equals("tscbandhorzodd")) {
			controlWord = new ControlWord("tscbandhorzodd",0x050c,43,1);
		} else if(keyword.equals("tscbandsh")) {
			controlWord = new ControlWord("tscbandsh",0x050d,43,1);
		} else if(keyword.equals("tscbandsv")) {
			controlWord = new ControlWord("tscbandsv",0x050e,43,1);
		} else if(keyword.equals("tscbandverteven")) {
			controlWord = new ControlWord("tscbandverteven",0x050f,43,1);
		} else if(keyword.equals("tscbandvertodd")) {
			controlWord = new ControlWord("tscbandvertodd",0x0510,43,1);
		} else if(keyword.equals("tscellcbpat")) {
			controlWord = new ControlWord("tscellcbpat",0x0511,43,4);
		} else if(keyword.equals("tscellcfpat")) {
			controlWord = new ControlWord("tscellcfpat",0x0512,43,4);
		} else if(keyword.equals("tscellpaddb")) {
			controlWord = new ControlWord("tscellpaddb",0x0513,43,4);
		} else if(keyword.equals("tscellpaddfb")) {
			controlWord = new ControlWord("tscellpaddfb",0x0514,43,4);
		} else if(keyword.equals("tscellpaddfl")) {
			controlWord = new ControlWord("tscellpaddfl",0x0515,43,4);
		} else if(keyword.equals("tscellpaddfr")) {
			controlWord = new ControlWord("tscellpaddfr",0x0516,43,4);
		} else if(keyword.equals("tscellpaddft")) {
			controlWord = new ControlWord("tscellpaddft",0x0517,43,4);
		} else if(keyword.equals("tscellpaddl")) {
			controlWord = new ControlWord("tscellpaddl",0x0518,43,4);
		} else if(keyword.equals("tscellpaddr")) {
			controlWord = new ControlWord("tscellpaddr",0x0519,43,4);
		} else if(keyword.equals("tscellpaddt")) {
			controlWord = new ControlWord("tscellpaddt",0x051a,43,4);
		} else if(keyword.equals("tscellpct")) {
			controlWord = new ControlWord("tscellpct",0x051b,43,4);
		} else if(keyword.equals("tscellwidth")) {
			controlWord = new ControlWord("tscellwidth",0x051c,43,4);
		} else if(keyword.equals("tscfirstcol")) {
			controlWord = new ControlWord("tscfirstcol",0x051e,43,1);
		} else if(keyword.equals("tscfirstrow")) {
			controlWord = new ControlWord("tscfirstrow",0x051f,43,1);
		} else if(keyword.equals("tsclastcol")) {
			controlWord = new ControlWord("tsclastcol",0x0520,43,1);
		} else if(keyword.equals("tsclastrow")) {
			controlWord = new ControlWord("tsclastrow",0x0521,43,1);
		} else if(keyword.equals("tscnecell")) {
			controlWord = new ControlWord("tscnecell",0x0522,43,1);
		} else if(keyword.equals("tscnwcell")) {
			controlWord = new ControlWord("tscnwcell",0x0523,43,1);
		} else if(keyword.equals("tscsecell")) {
			controlWord = new ControlWord("tscsecell",0x0524,43,1);
		} else if(keyword.equals("tscswcell")) {
			controlWord = new ControlWord("tscswcell",0x0525,43,1);
		} else if(keyword.equals("tsd")) {
			// tsd passes 10, unlike the other ts keywords nearby, which pass 43.
			controlWord = new ControlWord("tsd",0x0526,10,4);
		} else if(keyword.equals("tsnowrap")) {
			controlWord = new ControlWord("tsnowrap",0x0527,43,1);
		} else if(keyword.equals("tsvertalb")) {
			controlWord = new ControlWord("tsvertalb",0x0529,43,1);
		} else if(keyword.equals("tsvertalc")) {
			controlWord = new ControlWord("tsvertalc",0x052a,43,1);
		} else if(keyword.equals("twoonone")) {
			controlWord = new ControlWord("twoonone",0x052c,10,1);
		} else if(keyword.equals("txe")) {
			controlWord = new ControlWord("txe",0x052e,21,0);
		} else if(keyword.equals("ulc")) {
			controlWord = new ControlWord("ulc",0x0532,3,4);
		} else if(keyword.equals("uld")) {
			controlWord = new ControlWord("uld",0x0533,3,3);
		} else if(keyword.equals("uldash")) {
			controlWord = new ControlWord("uldash",0x0534,3,3);
		} else if(keyword.equals("uldashd")) {
			controlWord = new ControlWord("uldashd",0x0535,3,3);
		} else if(keyword.equals("uldashdd")) {
			controlWord = new ControlWord("uldashdd",0x0536,3,3);
		} else if(keyword.equals("uldb")) {
			controlWord = new ControlWord("uldb",0x0537,3,3);
		} else if(keyword.equals("ulhair")) {
			controlWord = new ControlWord("ulhair",0x0538,3,3);
		} else if(keyword.equals("ulhwave")) {
			controlWord = new ControlWord("ulhwave",0x0539,3,3);
		} else if(keyword.equals("ulldash")) {
			controlWord = new ControlWord("ulldash",0x053a,3,3);
		} else if(keyword.equals("ulth")) {
			controlWord = new ControlWord("ulth",0x053c,3,3);
		} else if(keyword.equals("ulthd")) {
			controlWord = new ControlWord("ulthd",0x053d,3,3);
		} else if(keyword.equals("ulthdash")) {
			controlWord = new ControlWord("ulthdash",0x053e,3,3);
		} else if(keyword.equals("ulthdashd")) {
			controlWord = new ControlWord("ulthdashd",0x053f,3,3);
		} else if(keyword.equals("ulthdashdd")) {
			controlWord = new ControlWord("ulthdashdd",0x0540,3,3);
		} else if(keyword.equals("ulthldash")) {
			controlWord = new ControlWord("ulthldash",0x0541,3,3);
		} else if(keyword.equals("ululdbwave")) {
			controlWord = new ControlWord("ululdbwave",0x0542,3,3);
		} else if(keyword.equals("ulw")) {
			controlWord = new ControlWord("ulw",0x0543,3,3);
		} else if(keyword.equals("ulwave")) {
			controlWord = new ControlWord("ulwave",0x0544,3,3);
		} else if(keyword.equals("urtf")) {
			controlWord = new ControlWord("urtf",0x0548,25,0);
		} else if(keyword.equals("userprops")) {
			controlWord = new ControlWord("userprops",0x054a,22,0);
		} else if(keyword.equals("vertalb")) {
			// vertalb, vertalc, vertalj and vertalt pass 36 and 1, and so does vertal near the end
			// of the chain; vertdoc passes 10.
			controlWord = new ControlWord("vertalb",0x054e,36,1);
		} else if(keyword.equals("vertalc")) {
			controlWord = new ControlWord("vertalc",0x054f,36,1);
		} else if(keyword.equals("vertalj")) {
			controlWord = new ControlWord("vertalj",0x0550,36,1);
		} else if(keyword.equals("vertalt")) {
			controlWord = new ControlWord("vertalt",0x0551,36,1);
		} else if(keyword.equals("vertdoc")) {
			controlWord = new ControlWord("vertdoc",0x0552,10,1);
		} else if(keyword.equals("vertsect")) {
			controlWord = new ControlWord("vertsect",0x0553,36,1);
		} else if(keyword.equals("viewnobound")) {
			controlWord = new ControlWord("viewnobound",0x0555,10,1);
		} else if(keyword.equals("wbitmap")) {
			// wbitmap, wbmbitspixel, wbmplanes and wbmwidthbytes pass 31 and 4, like the preloaded
			// wmetafile and picw.
			controlWord = new ControlWord("wbitmap",0x0558,31,4);
		} else if(keyword.equals("wbmbitspixel")) {
			controlWord = new ControlWord("wbmbitspixel",0x0559,31,4);
		} else if(keyword.equals("wbmplanes")) {
			controlWord = new ControlWord("wbmplanes",0x055a,31,4);
		} else if(keyword.equals("wbmwidthbytes")) {
			controlWord = new ControlWord("wbmwidthbytes",0x055b,31,4);
		} else if(keyword.equals("windowcaption")) {
			controlWord = new ControlWord("windowcaption",0x055f,10,4);
		} else if(keyword.equals("wpeqn")) {
			controlWord = new ControlWord("wpeqn",0x0561,13,1);
		} else if(keyword.equals("wpsp")) {
			controlWord = new ControlWord("wpsp",0x0563,10,1);
		} else if(keyword.equals("xe")) {
			// xe passes 21, like bxe, ixe, pxe, rxe, txe, yxe and xef in this chain. No array
			// entry uses 21.
			controlWord = new ControlWord("xe",0x0566,21,0);
		} else if(keyword.equals("xef")) {
			controlWord = new ControlWord("xef",0x0567,21,4);
		} else if(keyword.equals("yxe")) {
			controlWord = new ControlWord("yxe",0x056a,21,1);
		} else if(keyword.equals("zwbo")) {
			controlWord = new ControlWord("zwbo",0x056b,39,2);
		} else if(keyword.equals("zwj")) {
			controlWord = new ControlWord("zwj",0x056c,39,2);
		} else if(keyword.equals("zwnbo")) {
			controlWord = new ControlWord("zwnbo",0x056d,39,2);
		} else if(keyword.equals("zwnj")) {
			controlWord = new ControlWord("zwnj",0x056e,39,2);
		} else if(keyword.equals("ftech")) {
			// ftech (0x0578) and fafixed (0x0579) sit in hex order just before the preloaded
			// brdrnone (0x057a), adeff (0x057b), adeflang (0x057c) and fcs (0x057d), not in
			// alphabetical order.
			controlWord = new ControlWord("ftech",0x0578,15,1);
		} else if(keyword.equals("fafixed")) {
			controlWord = new ControlWord("fafixed",0x0579,27,1);
		} else if(keyword.equals("stylelock")) {
			// stylelock through stylelockbackcomp take 0x2714 to 0x2719, between the preloaded
			// lsdlockedexcept (0x2713) and nojkernpunct (0x271a). They pass 101, which no array
			// entry uses; the preloaded lsd entries pass 100.
			controlWord = new ControlWord("stylelock",0x2714,101,1);
		} else if(keyword.equals("autofmtoverride")) {
			controlWord = new ControlWord("autofmtoverride",0x2715,101,1);
		} else if(keyword.equals("enforceprot")) {
			controlWord = new ControlWord("enforceprot",0x2716,101,3);
		} else if(keyword.equals("protlevel")) {
			controlWord = new ControlWord("protlevel",0x2717,101,4);
		} else if(keyword.equals("stylelockenforced")) {
			controlWord = new ControlWord("stylelockenforced",0x2718,101,1);
		} else if(keyword.equals("stylelockbackcomp")) {
			controlWord = new ControlWord("stylelockbackcomp",0x2719,101,1);
		} else if(keyword.equals("wptab")) {
			// wptab (0x271c) and snapgridtocell (0x271d) fill the gap between the preloaded
			// truncex (0x271b) and newtblstyruls (0x271e).
			controlWord = new ControlWord("wptab",0x271c,10,1);
		} else if(keyword.equals("snapgridtocell")) {
			controlWord = new ControlWord("snapgridtocell",0x271d,10,1);
		} else if(keyword.equals("protusertbl")) {
			// protusertbl passes 102 and sits at 0x2720, after the preloaded nogrowautofit
			// (0x271f); no other keyword in this class uses 102.
			controlWord = new ControlWord("protusertbl",0x2720,102,0);
		} else if(keyword.equals("vertal")) {
			// vertal at 0x2721 comes just before the preloaded lfolevel at 0x2722.
			controlWord = new ControlWord("vertal",0x2721,36,1);
		} else if(keyword.equals("rawclbgbdiag")) {
			controlWord = new ControlWord("rawclbgbdiag",0x03c1,41,1);
		} else if(keyword.equals("twoinone")) {
			// twoinone at 0x2726 follows the preloaded jclisttab at 0x2725.
			controlWord = new ControlWord("twoinone",0x2726,3,4);
		} else if(keyword.equals("rsidroot")) {
			controlWord = new ControlWord("rsidroot",0x03e1,45,4);
		} else if(keyword.equals("mvf")) {
			// mvf, mvt, mvauth and mvdate pass 3, and start at 0x272a, right after the preloaded
			// trackformatting (0x2729). mvfmf through mvtol pass 103 and 0, a third argument no
			// array entry uses.
			controlWord = new ControlWord("mvf",0x272a,3,1);
		} else if(keyword.equals("mvt")) {
			controlWord = new ControlWord("mvt",0x272b,3,1);
		} else if(keyword.equals("mvauth")) {
			controlWord = new ControlWord("mvauth",0x272c,3,4);
		} else if(keyword.equals("mvdate")) {
			controlWord = new ControlWord("mvdate",0x272d,3,4);
		} else if(keyword.equals("mvfmf")) {
			controlWord = new ControlWord("mvfmf",0x272e,103,0);
		} else if(keyword.equals("mvfml")) {
			controlWord = new ControlWord("mvfml",0x272f,103,0);
		} else if(keyword.equals("mvtof")) {
			controlWord = new ControlWord("mvtof",0x2730,103,0);
		} else if(keyword.equals("mvtol")) {
			controlWord = new ControlWord("mvtol",0x2731,103,0);
		} else if(keyword.equals("prauth")) {
			// prauth and prdate (0x2732, 0x2733) pass 30 and 4, the same pair as pnrauth.
			controlWord = new ControlWord("prauth",0x2732,30,4);
		} else if(keyword.equals("prdate")) {
			controlWord = new ControlWord("prdate",0x2733,30,4);
		} else if(keyword.equals("pnrauth")) {
			controlWord = new ControlWord("pnrauth",0x037a,30,4);
		} else if(keyword.equals("pnrdate")) {
			controlWord = new ControlWord("pnrdate",0x037b,30,4);
		} else if(keyword.equals("srauth")) {
			// srauth and srdate (0x2734, 0x2735) are followed in hex order by the preloaded tblind
			// (0x2736) and tblindtype (0x2737).
			controlWord = new ControlWord("srauth",0x2734,37,4);
		} else if(keyword.equals("srdate")) {
			controlWord = new ControlWord("srdate",0x2735,37,4);
		}
		// Null when no branch matched. That includes any keyword that still contains an uppercase
		// letter, since every literal compared above is lowercase.
		return controlWord;				
	}

	/**
	 * Resolves a keyword in three stages: the preloaded or cached map, then the comparison chain,
	 * then an uncached placeholder. It never returns null, because only non-null values are ever
	 * put in the map. Matching ignores case because the lookup key is lowercased, so "B" and "b"
	 * reach the same preloaded entry. A null keyword throws NullPointerException at toLowerCase,
	 * after initialize has already run.
	 */
	public static ControlWord getControlWord(String keyword)
	{
		// Must come before the map read. Without it, the first lookup of a preloaded keyword such
		// as par would miss the map, fall through the chain, where par is not listed, and return
		// the -1 placeholder.
		initialize();
		// toLowerCase() follows the default locale's rules; for example "FS" becomes "fs", which
		// finds the preloaded fs entry.
		String lowerKeyword = keyword.toLowerCase();
		// After initialize, this finds every array keyword, plus every chain keyword that an
		// earlier call has cached. The cast is needed because the map is raw.
		ControlWord cword = (ControlWord)__ControlWordhashtbl.get(lowerKeyword);
		// A miss means the keyword is neither in the array nor cached yet from the chain.
		if(cword == null) {
			// Passes the lowercased form, the only form the chain's lowercase literals can match.
			// Passing keyword instead would miss mixed-case input such as "Acaps".
			cword = createControlWord(lowerKeyword);
			// Only non-null results are cached, so a recognised keyword walks the chain once. An
			// unknown keyword walks the whole chain again on every call and gets a new placeholder
			// each time, so two lookups of the same unknown keyword return distinct objects. The
			// placeholder keeps the caller's spelling, so "FooBar" stays "FooBar".
			if(cword != null)
				__ControlWordhashtbl.put(lowerKeyword,cword);
			else
				cword = new ControlWord(new String(keyword),-1,-1,-1);
		}				
		// At this point cword is a cached entry, a newly cached chain entry or the placeholder.
		return cword;
	}

	/**
	 * Copies every __ControlWords entry into the map, keyed by its getKeyword(), then sets
	 * __initialized. Testing the flag before locking lets calls after loading skip the lock. A
	 * later put for a key already present replaces the earlier value.
	 */
	private static void initialize()
	{
		// A cheap test that lets each lookup after loading return without taking the lock.
		if( __initialized == false) {
			// Locks on the map object itself, the same object the lookups read, so callers that
			// arrive here together run the copy one at a time.
			synchronized( __ControlWordhashtbl ) {
				// Walks the array in order. For the fs entry, the map gains the key that entry
				// reports mapped to that same entry object, since HashMap stores references.
				for( int ix = 0; ix < __ControlWords.length; ix++ )
					__ControlWordhashtbl.put(__ControlWords[ix].getKeyword(), __ControlWords[ix]);

				// Set only after the loop finishes. If getKeyword threw partway through, the
				// exception would leave the flag false, and the next call would start the copy
				// again.
				__initialized = true;
			}
		}
	}	
}
