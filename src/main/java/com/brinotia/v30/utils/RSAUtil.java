/*
 * Holds one lazily built RSA key pair made with the Bouncy Castle provider and works on it.
 * getInstance creates the single instance and calls init, which generates a new 2048-bit pair, so
 * the keys differ in each process unless they are saved. The getters, getPublicKeyStr and the
 * one-argument encryText use that pair. encryText encrypts UTF-8 text block by block and
 * hex-encodes the output with b2hex. saveKeyToFile and readKey serialize keys beside the
 * class-path root, and readKey returns the key without replacing the held pair.
 */
package com.brinotia.v30.utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

import org.bouncycastle.jcajce.provider.asymmetric.rsa.BCRSAPublicKey;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class RSAUtil {

    public final static String keyPubFile = "rsaPubKey.bin";

    public final static String keyPriFile = "rsaPriKey.bin";

    private PublicKey publicKey;

    private PrivateKey privateKey;

    private static RSAUtil rsa;

    private RSAUtil() {
    }

    public static RSAUtil getInstance() {

        // String literals are interned, so this locks one shared object. The null check and init
        // run inside the lock, so concurrent first callers create one instance.
        synchronized ("rsa") {
            if (rsa == null) {
                rsa = new RSAUtil();
                rsa.init();
            }
        }

        return rsa;
    }

    /**
     * If the provider lacks RSA, the error is printed and both key fields stay null.
     */
    private void init() {
        try {
            // 从系统中获取RSA密钥生成器
            KeyPairGenerator kengen = KeyPairGenerator.getInstance("RSA", new BouncyCastleProvider());
            // 使用系统熵源自行播种的随机数
            SecureRandom random = new SecureRandom();
            // 初始化密钥生成器，使之产生2048位的密钥对
            kengen.initialize(2048, random);
            //  从密钥对生成器中生成密钥对
            KeyPair keyPair = kengen.generateKeyPair();
            // 获取公钥
            publicKey = keyPair.getPublic();
            // 获取私钥
            privateKey = keyPair.getPrivate();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public PublicKey getPublicKey() {
        return publicKey;
    }

    public PrivateKey getPrivateKey() {
        return privateKey;
    }

    /**
     * Builds the exponent hex followed by the modulus hex, with no separator. toByteArray is two's
     * complement, so 65537 gives "010001", and a modulus with its top bit set gains a leading
     * "00". The cast needs the Bouncy Castle key type that init produces.
     */
    public String getPublicKeyStr(){

        BCRSAPublicKey pk =(BCRSAPublicKey)getPublicKey();

        String pubStr="";

        pubStr+=b2hex(pk.getPublicExponent().toByteArray());

        pubStr+=b2hex(pk.getModulus().toByteArray());

        return pubStr;
    }

    public String encryText(String text) {
        return encryText(text, this.getPublicKey());
    }

    public String encryText(String text, PublicKey pk){

        try {

            Cipher cipher = Cipher.getInstance("RSA", new BouncyCastleProvider());

            cipher.init(Cipher.ENCRYPT_MODE, pk);

            int block = cipher.getBlockSize();

            StringBuilder sb = new StringBuilder();

            byte[] targetData = text.getBytes("UTF-8"); // 设置编码格式

            // Each block-size slice goes through its own doFinal, and its hex is appended. With a
            // block of 200, 450 bytes run j = 0, 1, 2 with lengths 200, 200 and 50, and the loop
            // stops when 450 - 600 is not positive. Empty text returns "".
            for (int j = 0; targetData.length - j * block > 0; j++) { // 分段
                byte[] jmdata = cipher.doFinal(targetData, j * block, Math.min(targetData.length - j * block, block));

                sb.append(b2hex(jmdata));
            }


            return sb.toString();
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * BigInteger reads the bytes as signed, so toByteArray output round-trips. A modulus whose
     * first byte has its top bit set and no leading 00 turns negative. The spec takes the modulus
     * first. Returns null on any failure, and createPriKey works the same way.
     */
    public PublicKey createPubKey(byte[] exponent, byte[] modules){

        try {

            KeyFactory keyFactory = KeyFactory.getInstance("RSA", new BouncyCastleProvider());

            RSAPublicKeySpec rsaKs = new RSAPublicKeySpec(new BigInteger(modules), new BigInteger(exponent));

            return keyFactory.generatePublic(rsaKs);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return null;
    }

    public PrivateKey createPriKey(byte[] exponent, byte[] modules){

        try {

            KeyFactory keyFactory = KeyFactory.getInstance("RSA", new BouncyCastleProvider());

            RSAPrivateKeySpec rsaKs = new RSAPrivateKeySpec(new BigInteger(modules), new BigInteger(exponent));

            return keyFactory.generatePrivate(rsaKs);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Writes each key as a serialized object to its fixed file name. Failures are printed, and
     * both streams are closed in finally.
     */
    public void saveKeyToFile(){

        PublicKey pk=getPublicKey();

        PrivateKey prik=getPrivateKey();

        String path=RSAUtil.class.getClassLoader().getResource("").getPath();

        ObjectOutputStream outPub=null;

        ObjectOutputStream outPri=null;

        try {

            System.out.println(path+keyPubFile);

            outPub=new ObjectOutputStream(new FileOutputStream(path+keyPubFile));

            outPri=new ObjectOutputStream(new FileOutputStream(path+keyPriFile));

            outPub.writeObject(pk);

            outPri.writeObject(prik);
        }catch (Exception ex){
            ex.printStackTrace();
        }finally {
            try {
                if(outPub!=null)
                    outPub.close();
                if(outPri!=null)
                    outPri.close();
            }catch (IOException ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * Reads the public key when isPub is true, else the private one, and the caller casts the
     * Object. A missing or unreadable file gives null.
     */
    public Object readKey(boolean isPub ){
        String path=RSAUtil.class.getClassLoader().getResource("").getPath();

        ObjectInputStream in=null;

        try {

            if(isPub) {
                path+=keyPubFile;
                in = new ObjectInputStream(new FileInputStream(path));

                PublicKey pubKey = (PublicKey) in.readObject();

                return pubKey;
            }else{

                path+=keyPriFile;

                in = new ObjectInputStream(new FileInputStream(path));

                PrivateKey pk = (PrivateKey) in.readObject();

                return pk;

            }

        }catch (Exception ex){
            ex.printStackTrace();
        }finally {
            try {
                if(in!=null)
                    in.close();
            }catch (IOException ex){
                ex.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Emits two lowercase hex digits per byte: -1 plus 256 gives "ff", and 10 gets a 0 pad to
     * "0a".
     */
    public String b2hex(byte [] buff){
        StringBuilder sb=new StringBuilder();
        for(int i=0;i<buff.length;i++){
            int z=buff[i];
            if(z<0)
                z+=256;
            if(z<16)
                sb.append("0");
            sb.append(Integer.toHexString(z));
        }
        return sb.toString();
    }
}
