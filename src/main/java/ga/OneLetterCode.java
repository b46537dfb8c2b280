/*
 * Maps the twenty one-letter amino acid codes to three-letter residue names, which getString
 * returns.
 */
package ga;

enum OneLetterCode {

	    A("ALA"),G("GLY"),S("SER"),R("ARG"),H("HIS"),N("ASN"),D("ASP"),C("CYS"),E("GLU"),Q("GLN"),I("ILE"),L("LEU"),K("LYS"),M("MET"),F("PHE"),P("PRO"),T("THR"),W("TRP"),Y("TYR"),V("VAL");

	    private String s;
	    
	    OneLetterCode(String s) {
	        this.s = s;
	    }

	    public String getString() { return s; }

	}
