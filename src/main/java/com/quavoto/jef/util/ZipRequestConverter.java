/*
 * Unpacks servlet requests whose "request-type" header is "post-zip": the body is a zip archive
 * whose first entry holds a form-encoded string, which is split into key/value pairs and stored as
 * attributes on the same request object. Other requests come back untouched. doConvertPostZip
 * writes the body to a temporary file and opens it with ZipFile, while doConvert streams it
 * through ZipInputStream and leaves the keys xtype, p and q undecoded. Both take the charset from
 * the "encoding" header and map "utf-16" to "utf-8".
 */
package com.quavoto.jef.util;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.zip.ZipInputStream;

import javax.servlet.http.HttpServletRequest;

final public class ZipRequestConverter
{

    /**
     * Holds the name of the system property, not a path; each use reads the property again.
     */
    private static String JAVA_IO_TMPDIR = "java.io.tmpdir";

    private ZipRequestConverter() {
    }

    /**
     * POST zip 请求转化为标准的request.
     */
    public static HttpServletRequest doConvertPostZip(HttpServletRequest request) throws Exception {
        // A missing header is null, which also fails this test.
        if (!"post-zip".equals(request.getHeader("request-type"))) {
            return request;
        }

        // a new, unique file in the temp folder, so two requests in the same millisecond don't share it
        String zipFilePath = File.createTempFile(Long.toString(System.currentTimeMillis()), ".zip").getName();
        // 0..获取zip数据流，并转化为queryString字符串,格式按 &属性=属性值 分别存储在字符串中.
        String queryString = null;
        // 0..1.确定Encoding,如果Encoding="utf-16"则将其替换为"utf-8"
        String clientEncoding = request.getHeader("encoding");
        String serviceEncoding = "utf-16".equals(clientEncoding) ? "utf-8" : clientEncoding;
        InputStream is = null;
        BufferedOutputStream bos = null;
        ByteArrayOutputStream bos2 = null;
        ZipFile zf = null;
        try {
            // 0..2.获取post data，并将其写入到文件zipFilePath.
            byte[] zipBytes = new byte[1024];
            is = request.getInputStream();
            // The same directory createTempFile uses by default, so this writes to the file it
            // just created.
            bos = new BufferedOutputStream(new FileOutputStream(System.getProperty(JAVA_IO_TMPDIR) + File.separator + zipFilePath));
            int len;
            // Copies the whole body in 1024-byte chunks until the stream reports end of data.
            while((len = is.read(zipBytes)) != -1) {
                bos.write(zipBytes, 0, len);
            }
            // Flushed before ZipFile opens the path, so every byte is on disk when the archive is
            // read.
            bos.flush();

            // 0..3.读取zipFilePath文件的第一个条目，并将其转化为字符串
            zf = new ZipFile(System.getProperty(JAVA_IO_TMPDIR) + File.separator + zipFilePath);
            Enumeration zipEntries = zf.entries();
            byte[] postData = new byte[0];
            // The loop body always ends in break, so only the first entry listed by the archive is
            // read; an empty archive leaves queryString null.
            while(zipEntries.hasMoreElements()) {
                ZipEntry e = (ZipEntry) zipEntries.nextElement();
                InputStream zis = zf.getInputStream(e);
                bos2 = new ByteArrayOutputStream();
                byte[] data = new byte[8192];
                int count;
                while((count = zis.read(data)) > 0) {
                    bos2.write(data, 0, count);
                }
                bos2.flush();
                postData = bos2.toByteArray();
                queryString = new String(postData, serviceEncoding);
                zis.close();
                break;
            }
        } finally {
            // Each close is guarded on its own, so a failed or never-opened stream does not stop
            // the remaining closes or the temp file delete.
            try {
                is.close();
            } catch(Exception e) {
            }
            try {
                bos.close();
            } catch(Exception e) {
            }
            try {
                bos2.close();
            } catch(Exception e) {
            }
            try {
                zf.close();
            } catch(Exception e) {
            }

            // only this request's own temp zip is removed, whether the read ended well or not
            File zipFile = new File(System.getProperty(JAVA_IO_TMPDIR) + File.separator + zipFilePath);
            if (zipFile.isFile()) {
                zipFile.delete();
            }
        }

        // 1.取出队列数据。

        int oldPos = -1, curPos = 0, pos1 = 0;
        String key = null;
        String val = null;

        // 传入一个HashMap<String, ArrayList>中,每个key对应一个ArrayList<String>对象.
        HashMap<String, ArrayList<String>> ht = new HashMap<String, ArrayList<String>>();

        // the last pair may end the text with no "&" after it
        while((curPos = queryString.indexOf("&", oldPos + 1)) != -1 || (curPos = queryString.length()) > oldPos + 1) {
            // Takes the text between the previous "&" and the next one, or the end: "a=1&&b=2"
            // yields "a=1", "" and "b=2", and a trailing "&" adds nothing because the length test
            // fails.
            String itemString = queryString.substring(oldPos + 1, curPos);
            oldPos = curPos;

            // Pieces without "=" are dropped; the split is at the first "=", so "k=a=b" gives
            // value "a=b".
            if ((pos1 = itemString.indexOf("=")) != -1) {
                key = itemString.substring(0, pos1);
                val = itemString.substring(pos1 + 1);

                // URLDecoder turns "+" into a space and %xx sequences into characters using
                // serviceEncoding.
                key = URLDecoder.decode(key, serviceEncoding);
                val = URLDecoder.decode(val, serviceEncoding);
                // Repeated keys gather their values in arrival order.
                ArrayList<String> al = ht.get(key);
                if (al == null) {
                    al = new ArrayList<String>();
                    ht.put(key, al);
                }

                al.add(val);
            }
        }

        for(Iterator it = ht.keySet().iterator(); it.hasNext();) {
            String elemName = (String) it.next();
            Object[] values = ht.get(elemName).toArray();

            // A key with one value gets a String attribute, and a key with several gets an
            // Object[] of Strings, so readers must check the type.
            if (values.length == 1) {
                request.setAttribute(elemName, values[0]);
            } else {
                request.setAttribute(elemName, values);
            }
        }

        return request;
    }

    public static HttpServletRequest doConvert(final HttpServletRequest request) throws Exception {

        if (!"post-zip".equals(request.getHeader("request-type"))) {
            return request;
        }

        System.out.println("post-zip \u5360\uc3d9\uc619\u5360\uc3d9\uc619");
        String queryString = null;
        String clientEncoding = request.getHeader("encoding");
        String serviceEncoding = "utf-16".equals(clientEncoding) ? "utf-8" : clientEncoding;
        ZipInputStream zs = null;
        ByteArrayOutputStream bos = null;
        try {
            zs = new ZipInputStream(request.getInputStream());
            // Positions at the first entry; reads stop at its end, so later entries are never
            // seen, and with no entry at all read returns -1 and the text is empty.
            zs.getNextEntry();
            bos = new ByteArrayOutputStream();
            byte[] data = new byte[8096];
            int count;
            while((count = zs.read(data)) > 0) {
                bos.write(data, 0, count);
            }
            bos.flush();
            byte[] postData = bos.toByteArray();
            queryString = new String(postData, serviceEncoding);
        } finally {
            try {
                zs.close();
            } catch(Exception e) {
            }
            try {
                bos.close();
            } catch(Exception e) {
            }
        }

        int oldPos = -1, curPos = 0, pos1 = 0;
        String key = null;
        String val = null;

        HashMap<String, ArrayList<String>> ht = new HashMap<String, ArrayList<String>>();

        // the last pair may end the text with no "&" after it
        while((curPos = queryString.indexOf("&", oldPos + 1)) != -1 || (curPos = queryString.length()) > oldPos + 1) {
            String itemString = queryString.substring(oldPos + 1, curPos);
            oldPos = curPos;
            if ((pos1 = itemString.indexOf("=")) != -1) {
                key = itemString.substring(0, pos1);
                val = itemString.substring(pos1 + 1);
                // Keys and values of these three keep any %xx or "+" exactly as sent.
                if ("xtype".equals(key) || "p".equals(key) || "q".equals(key)) {
                    // xtype, p, q 保持原样,不做解码
                } else {
                    key = URLDecoder.decode(key, serviceEncoding);
                    val = URLDecoder.decode(val, serviceEncoding);
                }
                ArrayList<String> al = ht.get(key);
                if (al == null) {
                    al = new ArrayList<String>();
                    ht.put(key, al);
                }
                al.add(val);
            }
        }

        for(Iterator it = ht.keySet().iterator(); it.hasNext();) {
            String elemName = (String) it.next();
            Object[] values = ht.get(elemName).toArray();
            // Same single-versus-array rule as in doConvertPostZip.
            if (values.length == 1) {
                request.setAttribute(elemName, values[0]);
            } else {
                request.setAttribute(elemName, values);
            }
        }
        return request;
    }
}
