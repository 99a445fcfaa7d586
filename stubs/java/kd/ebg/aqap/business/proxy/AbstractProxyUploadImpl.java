// Stand-in for the bank-gateway framework: file upload through the front proxy.
package kd.ebg.aqap.business.proxy;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.Charset;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.bank.info.BankResponse;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

public abstract class AbstractProxyUploadImpl {

    public abstract String getUploadFile();

    public abstract String getFileContent();

    public abstract void setFileContent(String fileContent);

    public abstract String getCharSetName();

    public abstract String uploadFile(String fileName);

    protected String packUplaodFileXML(String fileName) {
        Element head = new Element("head").addContent(new Element("bizCode").setText(getUploadFile()));
        Element body = new Element("body").addContent(new Element("fileName").setText(fileName))
                .addContent(new Element("fileContent").setText(getFileContent()));
        Element message = new Element("message").addContent(head).addContent(body);
        return new XMLOutputter(Format.getRawFormat().setEncoding(getCharSetName())).outputString(new Document(message));
    }

    /**
     * Posts the request in this upload's charset to the front proxy and reads the reply in the context's charset.
     */
    protected String sendAndRecvMsg(String xml) {
        EBContext context = EBContext.getContext();
        URI uri = URI.create("http://" + context.get("ip") + ":" + context.get("frontProxy_Port") + "/");
        HttpRequest request = HttpRequest.newBuilder(uri)
                .POST(HttpRequest.BodyPublishers.ofString(xml, Charset.forName(getCharSetName()))).build();
        try {
            return HttpClient.newHttpClient()
                    .send(request, HttpResponse.BodyHandlers.ofString(Charset.forName(context.getCharsetName()))).body();
        } catch (IOException | InterruptedException e) {
            throw EBExceiptionUtil.serviceException("Front proxy not reached: " + e);
        }
    }

    protected BankResponse parseHeader(Element root) {
        Element head = root.getChild("head");
        return new BankResponse(head == null ? null : head.getChildTextTrim("responseCode"),
                head == null ? null : head.getChildTextTrim("responseMessage"));
    }
}
