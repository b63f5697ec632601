/*
 * Builds one SecurityProviderInterface for the whole process and hands the same instance to every
 * caller. getSecurityProvider first resolves a class name in two lookups: it reads the certificate
 * type under the key "global.troy.name" in global.xml, then uses that type as the key into
 * SecurityProvider.properties. It then creates the class by reflection. Both the class name and
 * the provider are kept in the singleton, so later calls return the cached object without reading
 * either file again.
 */
package com.iss.itreasury.safety.provider.factory;

import com.iss.itreasury.safety.config.strategy.ConfigureStrategy;
import com.iss.itreasury.safety.provider.SecurityProviderInterface;

/**
 * 该类用于创建实体对象
 */
public class SecurityProviderFactory {

    // 子类的名称
    private String className = null;
    // 读取指定使用哪种证书登陆的类型配置
    private String certTypeFilePath = ".config/global.xml";
    // 读取证书种类与其实现类，配置在该文件中
    private String certClassFilePath = ".config/SecurityProvider.properties";

    private SecurityProviderInterface provider = null;

    /**
     * Created eagerly when the class loads; getInstance always returns this one object, so its
     * cached fields are shared by all callers.
     */
    private static SecurityProviderFactory factory = new SecurityProviderFactory();

    protected SecurityProviderFactory()
    {

    }

    /**
     * @return implmentClass
     */
    public static SecurityProviderFactory getInstance()
    {
        return factory;
    }

    /**
     * Synchronized because both lazy steps write shared fields; concurrent first callers therefore
     * produce only one provider instance.
     */
    public synchronized SecurityProviderInterface getSecurityProvider()
            throws Exception
    {
        /*
         * 1.生成类名 2.生成对象
         */
        if (className == null || className.trim().equals("")) {
            getClassName();
        }
        if (provider == null) {
            implementSecurityProvider();
        }
        if (provider == null) {
            throw new Exception("获取实体对象出错!");
        }
        return provider;
    }

    private void getClassName()
            throws Exception
    {

        String certType = null;
        try {
            // 这里先读取服务器的某个标签，获得当前登陆证书类型
            ConfigureStrategy securityTypeStrategy = new ConfigureStrategy(
                    this.certTypeFilePath);
            certType = securityTypeStrategy
                    .getConfigureValue("global.troy.name");

            // 在第二个文件中读取类型，以便获得正确的className
            ConfigureStrategy securityClassStrategy = new ConfigureStrategy(
                    this.certClassFilePath);
            // The certificate type read above is the key here, and its value must be a fully
            // qualified class name.
            this.className = securityClassStrategy.getConfigureValue(certType);
        }
        catch (Exception e) {
            e.printStackTrace();
            // The failure is wrapped with its cause; className is not set, so the next call
            // retries both lookups.
            throw new Exception("获取证书实现类失败!", e);
        }
    }

    private void implementSecurityProvider()
            throws Exception
    {
        try {
            // The named class needs a public no-argument constructor and must implement
            // SecurityProviderInterface, or the cast fails; either error is wrapped below.
            Class<?> clazz = Class.forName(this.className);
            provider = (SecurityProviderInterface) clazz.newInstance();
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new Exception("实例化证书实现类出错!", e);
        }
    }
}
