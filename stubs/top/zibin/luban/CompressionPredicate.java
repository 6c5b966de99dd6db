package top.zibin.luban;

/** Stand-in for Luban's CompressionPredicate: says whether a path is to be compressed (false: handed back as it is). */
public interface CompressionPredicate {
    boolean apply(String path);
}
