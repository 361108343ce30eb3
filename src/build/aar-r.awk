# Writes the R class of an AAR from its R.txt (lines "int|int[] type name value", sorted by type),
# as the Android build does for libraries: each resource gets a distinct id from -v id; styleable
# indexes and arrays keep their values.
BEGIN { print "package " pkg ";\n\npublic final class R {" }
{
    if ($2 != type) {
        if (type != "") print "  }"
        type = $2
        print "  public static final class " type " {"
    }
    value = $4
    for (i = 5; i <= NF; i++) value = value " " $i
    if ($1 == "int" && type != "styleable") value = sprintf("0x%x", id++)
    print "    public static " $1 " " $3 " = " value ";"
}
END {
    if (type != "") print "  }"
    print "}"
}
