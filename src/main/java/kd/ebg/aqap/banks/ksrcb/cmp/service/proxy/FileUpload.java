/*
 * Uploads a file to the bank and returns the file path the bank reports for it. uploadFile builds
 * the request XML through the inherited packUplaodFileXML, sends it with sendAndRecvMsg, and hands
 * the raw reply to parser. parser checks two levels of status in order, first the header and then
 * body/rspPara/status, and throws a service exception at the first failure. The file content is
 * held per instance between setFileContent and getFileContent.
 */
package kd.ebg.aqap.banks.ksrcb.cmp.service.proxy;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.business.proxy.AbstractProxyUploadImpl;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class FileUpload extends AbstractProxyUploadImpl {

    // 上传请求码【标识符】
    private static String uploadFile = "uploadFile";
    //文件内容
    private String fileContent;

    /**
     * 上传接口标识符
     */
    @Override
    public String getUploadFile() {
        return uploadFile;
    }

    /**
     * 文件内容
     */
    @Override
    public String getFileContent() {
        return this.fileContent;
    }

    /**
     * 设置文件内容
     */
    @Override
    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }

    @Override
    public String getCharSetName() {
        // Charset reported to the framework for this upload; parser itself decodes the reply with
        // the charset held in EBContext instead.
        return "GBK";
    }

    @Override
    public String uploadFile(String fileName) {
        // The steps must run in this order: the request is built from the name, then sent, and the
        // raw reply string is parsed.
        String requestMsg = packUplaodFileXML(fileName);

        String result = sendAndRecvMsg(requestMsg);

        return parser(result);
    }

    public String parser(String rspStr) {
        Element root = JDomUtils.string2Root(rspStr, EBContext.getContext().getCharsetName());
        BankResponse rsp = parseHeader(root);
        // 1，判断交易是否成功
        if (!"BIZ_SUCCESS".equals(rsp.getResponseCode())) {
            throw EBExceiptionUtil.serviceException(String
                    .format(ResManager.loadKDString("文件上传异常 ，%1$s %2$s。", "AbstractProxyUploadImpl_4", "ebg-aqap-business",
                            new Object[0]), rsp.getResponseCode(), rsp.getResponseMessage()));
        }
        // 2，解析业务状态
        Element body = JDomUtils.getChildElementNotNull(root, "body");

        Element rspPara=JDomUtils.getChildElementNotNull(body,"rspPara");
        Element status = JDomUtils.getChildElementNotNull(rspPara, "status");
        // The business code is mandatory: a missing code element raises an error that names the
        // field with this label.
        String ReturnCode = JDomUtils.getChildTextTrimNotNull(status, "code",
                ResManager.loadKDString("业务状态码", "AbstractProxyUploadImpl_2",
                        "ebg-aqap-business", new Object[0]));
        String ReturnMsg = JDomUtils.getChildTextTrim(status, "msg");

        // Either code passes, ignoring case, so "success" or "Biz_Success" is accepted; any other
        // code, such as "FAIL", throws with the code and message.
        if (!(("BIZ_SUCCESS".equalsIgnoreCase(ReturnCode)) || ("SUCCESS".equalsIgnoreCase(ReturnCode)))) {
            throw EBExceiptionUtil.serviceException(
                    String.format(ResManager.loadKDString("文件上传失败 ，%1$s %2$s。", "AbstractProxyUploadImpl_5",
                            "ebg-aqap-business", new Object[0]), ReturnCode, ReturnMsg));
        }

        // The result is read from the status element, the same element that carries code and msg.
        return JDomUtils.getChildTextTrim(status, "filePath");
    }

}
