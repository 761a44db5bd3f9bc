package com.ixdero.goldminer;

class PathResolver {
    //prefixes a relative file name with the cerberus data protocol;
    //paths with a protocol, absolute paths and "./" paths are left unchanged
    public static String resolvePath(String fileName) {
        if ((fileName.indexOf(":/", 0) != -1) && fileName.indexOf("/", 0) == fileName.indexOf(":/", 0) + 1) {
            //already has a protocol, don't prepend anything
            return fileName;
        }
        if (! fileName.startsWith("./")) {
            if (fileName.startsWith("/")) {
                return fileName;
            }
            fileName = "cerberus://data/" + fileName;
        }
       
        return fileName;
   }
}
