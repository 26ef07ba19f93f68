// Stand-in for the app's backend, written for this project: serves on loopback the DoctorApi endpoints the app calls, from in-memory state seeded by data.json.
package stubserver

import com.fasterxml.jackson.databind.ObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Random
import javax.imageio.ImageIO

typealias M = MutableMap<String, Any?>

/** A refused request: the envelope's code and the message the app shows. */
class Fail(val code: Int, msg: String) : Exception(msg)

/** The query, form and JSON body parameters of one request, merged (the body wins). */
class Req(val p: Map<String, Any?>, val token: String?, val orgCode: String?) {
    fun str(k: String) = p[k]?.toString()?.trim()?.takeIf { it.isNotEmpty() }
    fun need(k: String, msg: String) = str(k) ?: throw Fail(400, msg)
    fun int(k: String, def: Int) = str(k)?.toBigDecimalOrNull()?.toInt() ?: def
}

fun main() {
    val server = StubServer.start(Integer.getInteger("sodoctor.stubPort", 0))
    println("Stub server at ${server.baseUrl} (data: ${StubServer.dataFile()})")
}

class StubServer private constructor(private val http: HttpServer, data: M) {
    val baseUrl = ownUrl(http)
    private val json = ObjectMapper()
    private val random = Random()
    private val sms = HashMap<String, Pair<String, String>>()
    private var seq = 1000L

    fun stop() = http.stop(0)

    /** The last SMS code sent to phone (sendSms), as a test reads it. */
    @Synchronized
    fun lastSmsCode(phone: String) = sms[phone]?.first

    /** A stored prescription (sheetId) or service order (orderId), as a test reads it. */
    @Synchronized
    fun record(id: Any?): Map<String, Any?>? = (recipes.byKey("sheetId", id) ?: orders.byKey("orderId", id))?.toMap()

    /** The doctor's token: the app's session must send it. */
    val token = (data["doctor"] as Map<*, *>)["token"] as String

    @Suppress("UNCHECKED_CAST")
    private fun M.list(k: String) = getOrPut(k) { mutableListOf<M>() } as MutableList<M>
    @Suppress("UNCHECKED_CAST")
    private fun M.map(k: String) = get(k) as M
    private val doctor = data.map("doctor")
    private val orgs = data.list("orgs")
    private val patients = data.list("patients")
    private val drugs = data.list("drugs")
    private val services = data.list("services")
    private val diagnoses = data.list("diagnoses")
    private val depts = data.list("depts")
    private val helps = data.list("helps")
    private val titles = data.list("phraseTitles")
    private val phrases = data.list("phrases")
    private val programmes = data.list("programmes")
    private val suggestions = data.list("suggestions")
    private val cares = data.list("cares")
    private val feedbacks = data.list("feedbacks")
    private val recipes = data.list("recipes")
    private val orders = data.list("orders")
    private val referrals = data.list("referrals")
    private val wallet = data.map("wallet")
    private val cards = wallet.list("cards")
    private val processMethods = data.list("processMethods")

    // ---- plumbing ----

    private val busy = java.util.concurrent.atomic.AtomicInteger()
    @Volatile private var lastAnswer = 0L

    /** True when no request is being answered and none was in the last [ms] milliseconds (tests wait for it). */
    fun quiet(ms: Long) = busy.get() == 0 && System.currentTimeMillis() - lastAnswer > ms

    private fun handle(ex: HttpExchange) {
        busy.incrementAndGet()
        try { answer(ex) } finally { lastAnswer = System.currentTimeMillis(); busy.decrementAndGet() }
    }

    private fun answer(ex: HttpExchange) {
        val path = ex.requestURI.path.trimStart('/')
        val route = routes[path]
        val answer = try {
            route ?: throw Fail(404, "接口不存在：$path")
            val req = request(ex)
            synchronized(this) {
                if (path !in open && req.token != token) throw Fail(1005, "TOKEN过期")
                envelope(200, "success", route(req))
            }
        } catch (f: Fail) {
            envelope(f.code, f.message, null)
        } catch (e: Exception) {
            envelope(500, "服务器错误：$e", null)
        }
        val bytes = json.writeValueAsBytes(answer)
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(if (route == null) 404 else 200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun envelope(code: Int, msg: String?, data: Any?) = mapOf("code" to code, "msg" to msg, "data" to data)

    private fun request(ex: HttpExchange): Req {
        val p = HashMap<String, Any?>()
        fun form(s: String?) = s?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            val kv = it.split('=', limit = 2)
            p[URLDecoder.decode(kv[0], "UTF-8")] = URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
        }
        form(ex.requestURI.rawQuery)
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8).trim()
        if (body.startsWith("{")) @Suppress("UNCHECKED_CAST") p.putAll(json.readValue(body, Map::class.java) as Map<String, Any?>)
        else form(body)
        val org = ex.requestHeaders.getFirst("orgCode")?.let { URLDecoder.decode(it, "UTF-8") }
        return Req(p, ex.requestHeaders.getFirst("token"), org)
    }

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
    private fun nextId() = ++seq
    private fun bad(msg: String): Nothing = throw Fail(400, msg)
    private fun money(v: Any?) = v?.toString()?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    private fun fmt(v: BigDecimal) = v.setScale(2, RoundingMode.HALF_UP).toPlainString()
    private fun List<M>.byKey(k: String, v: Any?) = v?.toString()?.let { s -> firstOrNull { it[k]?.toString() == s } }

    /** One page: pageNo (or page) from 1, pageSize; PageResult's list and total. */
    private fun page(r: Req, all: List<Any?>, no: String = "pageNo"): Map<String, Any?> {
        val n = r.int(no, 1)
        val size = r.int("pageSize", 20)
        if (n < 1 || size < 1) bad("分页参数有误")
        return mapOf("list" to all.drop((n - 1) * size).take(size), "total" to all.size)
    }

    private fun like(m: Map<String, Any?>, text: String?, vararg keys: String) =
        text == null || keys.any { m[it]?.toString()?.contains(text) == true }

    /** The organisation of the orgCode header, else the doctor's last one. */
    private fun org(r: Req) = orgs.byKey("organizationCode", r.orgCode?.ifEmpty { null } ?: doctor["lastOrg"])
        ?: bad("机构不存在")

    private fun orgById(id: Any?, r: Req) = if (id == null) org(r) else orgs.byKey("organizationId", id) ?: bad("机构不存在")
    private fun patient(id: Any?) = patients.byKey("patientId", id?.toString()?.ifEmpty { null } ?: bad("请选择患者")) ?: bad("患者不存在")
    private fun recipe(r: Req, k: String = "sheetId") = recipes.byKey("sheetId", r.need(k, "处方ID不能为空")) ?: bad("处方不存在")
    private fun order(r: Req) = orders.byKey("orderId", r.need("orderId", "订单ID不能为空")) ?: bad("订单不存在")
    private fun programme(r: Req) = programmes.byKey("id", r.need("id", "方案ID不能为空")) ?: bad("方案不存在")
    private fun phone(r: Req, k: String = "phone") =
        r.need(k, "请输入手机号").also { if (!it.matches(Regex("1\\d{10}"))) bad("手机号格式有误") }

    private fun patientFields(p: M) = mutableMapOf(
        "patientId" to p["patientId"], "patientName" to p["patientName"], "patientSex" to p["sexText"],
        "patientAge" to p["age"], "patientPhone" to p["patientPhone"], "userPhone" to p["userPhone"], "patientCardNo" to p["idCardNo"],
    )

    // ---- prices ----

    /** The catalogue rows of a drug list, checked against the dosage form; each with its quantity. */
    private fun drugLines(form: String?, list: Any?, checkStock: Boolean = false): List<M> {
        val lines = (list as? List<*>)?.map { d ->
            val m = d as? Map<*, *> ?: bad("药品参数有误")
            val drug = drugs.byKey("pharmacopoeiaId", m["pharmacopoeiaId"]) ?: bad("药品不存在：${m["pharmacopoeiaId"]}")
            if (form != null && drug["type"] != form) bad("${drug["commonName"]}不属于该剂型")
            val q = Regex("[0-9.]+").find(m["quantity"]?.toString() ?: "")?.value?.toBigDecimalOrNull()
            if (q == null || q.signum() <= 0) bad("请填写${drug["commonName"]}的用量")
            if (checkStock && money(drug["stock"]) < q) bad("${drug["commonName"]}库存不足")
            (drug.toMutableMap().apply { put("quantity", q.stripTrailingZeros().toPlainString()) })
        }
        return lines?.takeIf { it.isNotEmpty() } ?: bad("请添加药品")
    }

    /**
     * RecipePreviewPriceBean: drugs at catalogue prices (herbs per dose times the number of doses), the
     * programme's fee, processing per dose, and the organisation's audit fee.
     */
    private fun price(form: String?, lines: List<M>, base: Map<*, *>, org: M): M {
        val cy = form == "CY"
        val doses = if (cy) BigDecimal.ONE else money(base["number"] ?: 1).max(BigDecimal.ONE)
        val sale = lines.fold(BigDecimal.ZERO) { s, d -> s + money(d["price"]) * money(d["quantity"]) } * doses
        val programme = if (cy) null else programmes.byKey("id", base["programmeId"]?.toString()?.ifEmpty { null })
        val process = if (cy) null else processMethods.byKey("processId", base["processMethodId"])
        val processing = money(process?.get("fee")) * doses
        val audit = money(org["auditFee"])
        val total = sale + money(programme?.get("fee")) + processing + audit
        return mutableMapOf(
            "drugSale" to fmt(sale), "programmePrice" to fmt(money(programme?.get("fee"))), "processing" to fmt(processing),
            "drugAffairs" to fmt(audit), "prescriptionPrice" to fmt(total), "isShowFee" to if (audit.signum() > 0) 1 else 0,
            "installment" to mapOf("isSupport" to if (total >= money(org["installmentMin"])) 1 else 0),
        )
    }

    private fun calculate(r: Req): M {
        val base = r.p["base"] as? Map<*, *> ?: emptyMap<String, Any?>()
        val form = base["dosageForm"]?.toString() ?: "CY"
        val org = orgById((r.p["stakeholder"] as? Map<*, *>)?.get("organizationId"), r)
        return price(form, drugLines(form, r.p["drugList"]), base, org)
    }

    // ---- prescriptions ----

    /** Completes a stored prescription from its patient, organisation and catalogue prices. */
    private fun fillRecipe(m: M) {
        val org = orgs.byKey("organizationCode", m["organizationCode"]) ?: bad("机构不存在")
        val form = m["dosageForm"]?.toString()
        val usage = m["usage"] as? Map<*, *>
        val base = mapOf("number" to usage?.get("number"), "programmeId" to m["programmeId"], "processMethodId" to m["processMethodId"])
        val lines = drugLines(form, m["drugList"])
        val price = price(form, lines, base, org)
        val total = money(price["prescriptionPrice"])
        m.putAll(patientFields(patient(m["patientId"])))
        m.putAll(mapOf(
            "drugList" to lines, "organizationName" to org["organizationName"], "hasEmr" to if (m["emr"] != null) 1 else 0,
            "diseasesName" to m["clinicalDiagnosis"], "prescriptionPrice" to fmt(total), "price" to fmt(total), "logisticFee" to "0.00",
            "feeTypeFullName" to (m["feeTypeFullName"] ?: "自费"), "paymentPolicy" to (m["paymentPolicy"] ?: 1),
        ))
        if (m["paymentPolicy"].toString() == "2") {
            if ((price["installment"] as Map<*, *>)["isSupport"] != 1) bad("该处方金额不支持分期支付")
            val first = total * BigDecimal("0.3")
            m["firstPayment"] = fmt(first)
            m["remainPayment"] = fmt(total - first)
        }
        m.putIfAbsent("payStatus", 0)
        m.putIfAbsent("sheetStatus", 1)
        m.putIfAbsent("smsLogs", mutableListOf<M>())
    }

    private fun submit(r: Req, cy: Boolean): String {
        val org = orgById(r.p["organizationId"], r)
        val form = if (cy) "CY" else r.str("dosageForm")?.takeIf { it == "KL" || it == "YP" } ?: bad("请选择剂型")
        val id = nextId()
        val m: M = HashMap(r.p)
        m.putAll(mapOf("sheetId" to id, "sheetNo" to "CF${SimpleDateFormat("yyyyMMdd").format(Date())}$id",
            "organizationCode" to org["organizationCode"], "dosageForm" to form, "presTime" to now()))
        drugLines(form, m["drugList"], checkStock = true)
        fillRecipe(m)
        recipes.add(0, m)
        return id.toString()
    }

    /** Unpaid, not cancelled, not refused. */
    private fun payable(m: M) = m["payStatus"] == 0 && m["sheetStatus"] == 1

    private fun checkPayable(m: M) {
        if (m["sheetStatus"] != 1) bad("处方已取消或已结束")
        if (m["payStatus"] != 0) bad("处方已支付")
    }

    private fun orgOf(m: M) = orgs.byKey("organizationCode", m["organizationCode"])!!

    // ---- service orders ----

    /** A service order from a createOrder body (also a referral's createOrderRequest). */
    private fun newOrder(b: Map<*, *>, patientId: Any?, r: Req): M {
        val id = nextId()
        val o: M = mutableMapOf(
            "orderId" to id, "organizationCode" to orgById(b["organizationId"], r)["organizationCode"], "patientId" to patientId,
            "product" to b["product"], "feeTypeFullName" to b["feeTypeFullName"], "departmentName" to b["departmentName"],
            "emr" to b["emr"], "clinicalDiagnosis" to (b["clinicalDiagnosis"] ?: (b["emr"] as? Map<*, *>)?.get("clinicalDiagnosis")),
            "createTime" to now(),
        )
        fillOrder(o)
        orders.add(0, o)
        return o
    }

    /** Completes a stored service order from its patient, organisation and catalogue prices. */
    private fun fillOrder(o: M) {
        val org = orgs.byKey("organizationCode", o["organizationCode"]) ?: bad("机构不存在")
        val lines = (o["product"] as? List<*>)?.map {
            val m = it as? Map<*, *> ?: bad("服务项目参数有误")
            val s = services.byKey("productId", m["productId"]) ?: bad("服务项目不存在：${m["productId"]}")
            val n = money(m["num"]).toInt()
            if (n < 1) bad("请填写${s["productName"]}的数量")
            s.toMutableMap().apply { put("num", n); put("amount", fmt(money(s["price"]) * n.toBigDecimal())) }
        }?.takeIf { it.isNotEmpty() } ?: bad("请添加服务项目")
        o.putAll(patientFields(patient(o["patientId"])))
        o.putAll(mapOf("orderNo" to "FW${o["orderId"]}", "organizationName" to org["organizationName"], "productList" to lines,
            "price" to fmt(lines.fold(BigDecimal.ZERO) { s, l -> s + money(l["amount"]) })))
        o.putIfAbsent("feeTypeFullName", "自费")
        o.putIfAbsent("status", 1)
        o.putIfAbsent("payStatus", 0)
        o.putIfAbsent("writeOffRecordList", mutableListOf<M>())
        o.putIfAbsent("smsLogs", mutableListOf<M>())
    }

    private fun checkOrderPayable(o: M) {
        if (o["status"] != 1) bad("订单已撤销")
        if (o["payStatus"] != 0) bad("订单已支付")
    }

    // ---- signature (ParamSigner) ----

    /** Checks "sign": MD5 of the sorted k=v pairs, the doctor's userId included, plus &key=secret. */
    private fun checkSign(r: Req) {
        val params = HashMap(r.p).apply { remove("sign"); put("userId", doctor["userId"]) }
        val text = params.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" } +
            "&key=" + System.getProperty("sodoctor.signSecret", "")
        val sign = md5(text).joinToString("") { "%02x".format(it) }
        if (r.str("sign") != sign) bad("签名错误")
        if (r.str("phone") != doctor["phone"]) bad("手机号与账号不符")
    }

    private fun md5(text: String) = MessageDigest.getInstance("MD5").digest(text.toByteArray())

    /** MiniProgramQRCodeBean: a PNG data URL whose 16x8 dots are the MD5 of the pay text. */
    private fun payCode(text: String): Map<String, Any?> {
        val bits = md5(text)
        val img = BufferedImage(16, 8, BufferedImage.TYPE_BYTE_BINARY)
        for (i in 0 until 128) if (bits[i / 8].toInt() shr (i % 8) and 1 == 1) img.setRGB(i % 16, i / 16, -1)
        return mapOf("qrCodeUrl" to "data:image/png;base64," + Base64.getEncoder().encodeToString(pngBytes(img)), "payText" to text)
    }

    private fun pngBytes(img: BufferedImage) = ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()

    /** GET media/<name>: for a .png, a plain solid shape in a colour of its name; else the file of that name in media/ beside the data file (the help clips). */
    private fun media(ex: HttpExchange) {
        val name = ex.requestURI.path.substringAfterLast('/')
        val png = name.endsWith(".png")
        val bytes = if (png) {
            val img = BufferedImage(140, 40, BufferedImage.TYPE_INT_RGB)
            img.createGraphics().apply { color = java.awt.Color.getHSBColor(Math.floorMod(name.hashCode(), 7) / 7f, 0.6f, 0.8f) }.fillRect(0, 0, 140, 40)
            pngBytes(img)
        } else File(dataFile().parentFile, "media/$name").takeIf { it.isFile }?.readBytes()
        ex.responseHeaders.add("Content-Type", if (png) "image/png" else "video/mp4")
        ex.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1)
        ex.responseBody.use { if (bytes != null) it.write(bytes) }
    }

    /** Logs an SMS notice to phone. */
    private fun notice(m: M, r: Req, k: String): Any? {
        m.list("smsLogs").add(0, mutableMapOf("phone" to phone(r, k), "createTime" to now()))
        return null
    }

    private fun zyForm(r: Req) = r.str("dosageForm") ?: if (r.str("jiXingCode") == "4") "YP" else if (r.str("jiXingCode") == "5") "CY" else "KL"

    // ---- the endpoints ----

    private val open = setOf(U + "sms/sendSms", U + "sms/validateSms")

    private val routes: Map<String, (Req) -> Any?> = mapOf(
        // account, SMS, signature, organisations
        U + "sms/sendSms" to { r ->
            val phone = phone(r)
            sms[phone] = "%06d".format(random.nextInt(1_000_000)) to r.need("type", "验证码类型不能为空")
            null
        },
        U + "sms/validateSms" to { r ->
            val sent = sms[phone(r)] ?: bad("请先获取验证码")
            if (sent.first != r.need("code", "请输入验证码") || sent.second != r.str("type")) bad("验证码错误")
            null
        },
        U + "getElectronicSignature" to { _ -> doctor["signature"] },
        U + "setElectronicSignature" to { r ->
            doctor.map("signature")["electronicSignature"] = r.need("electronicSignature", "请先签名")
            null
        },
        U + "password/setLoginPwd" to { r ->
            doctor["loginPwd"] = r.need("password", "请输入密码").also { if (it.length !in 6..20) bad("密码长度为6-20位") }
            null
        },
        U + "wallet/setPassword" to { r ->
            doctor["walletPwd"] = r.need("password", "请输入密码").also { if (!it.matches(Regex("\\d{6}"))) bad("提现密码为6位数字") }
            null
        },
        U + "his/detail" to { r -> org(r)["his"] },
        U + "login/updateLastOrg" to { r ->
            doctor["lastOrg"] = (orgs.byKey("organizationCode", r.need("orgCode", "机构编码不能为空")) ?: bad("机构不存在"))["organizationCode"]
            true
        },
        U + "organization/getOrgByDoctorId" to { r ->
            if (r.need("doctorId", "医生ID不能为空") != doctor["doctorId"]) bad("医生不存在")
            orgs.map { o -> listOf("organizationId", "organizationCode", "organizationName", "share").associateWith { o[it] } }
        },
        X + "org/getMedicare" to { r -> org(r)["medicare"] },
        X + "org/getDeptByMedicareCode" to { r ->
            val key = when (r.need("medicareType", "请选择费用类型")) {
                "医保" -> "guoJiaKeShiDaiMa"
                "市医保" -> "cityMedicareCode"
                "省医保" -> "provinceMedicareCode"
                "自费" -> null
                else -> bad("不支持的医保类型")
            }
            depts.filter { key == null || it[key] != null }.map { it.toMutableMap().apply { put("departmentMedicareCode", key?.let(::get)) } }
        },
        // patients and medicare
        X + "patient/list" to { r ->
            page(r, patients.filter { like(it, r.str("searchText"), "patientName", "patientPhone") }
                .map { p -> listOf("patientId", "patientName", "patientPhone").associateWith { p[it] } })
        },
        X + "patient/detail" to { r -> patient(r.str("patientId")).filterKeys { it != "insurance" && it != "visits" } },
        X + "mhs/list" to { r ->
            val id = r.need("idCardNo", "身份证号不能为空")
            val from = r.need("startTime", "开始时间不能为空")
            val to = r.need("endTime", "结束时间不能为空")
            val day = SimpleDateFormat("yyyyMMdd")
            patients.byKey("idCardNo", id)?.list("visits").orEmpty().map {
                it.toMutableMap().apply { put("jsrq", day.format(Date(System.currentTimeMillis() - money(get("daysAgo")).toLong() * 86_400_000))) }
            }.filter { it["jsrq"].toString() in from..to }
        },
        X + "mhs/queryBasicInfo" to { r ->
            val p = patients.byKey("idCardNo", r.need("idCardNo", "身份证号不能为空"))
            if (p == null || p["patientName"] != r.need("name", "姓名不能为空")) bad("身份证号与姓名不符")
            val ins = p["insurance"] as? Map<*, *> ?: bad("未查询到参保信息")
            ins.mapKeys { it.key.toString() } + mapOf("name" to p["patientName"], "idCardNo" to p["idCardNo"])
        },
        // writing a prescription
        P + "prescription/getPrescriptionHeader" to { r ->
            val org = orgById(r.p["organizationId"], r)
            val mgbz = r.str("isMgbz") == "1"
            mapOf("presTitle" to "${org["organizationName"]}处方笺", "presName" to if (mgbz) "门诊慢特病处方" else "普通处方",
                "presTypeCardImg" to "${baseUrl}media/${if (mgbz) "mgbz" else "normal"}.png")
        },
        P + "prescription/searchMedicineWithInventoryForCY" to { r ->
            mapOf("drugList" to drugs.filter { it["type"] == "CY" && like(it, r.str("keyword"), "commonName") })
        },
        P + "prescription/searchMedicineWithInventoryForZY" to { r ->
            mapOf("drugList" to drugs.filter { it["type"] == zyForm(r) && like(it, r.str("keyword"), "commonName") })
        },
        P + "prescription/getUsageForZY" to { r -> data.map("usage")[r.need("dosageForm", "请选择剂型")] ?: bad("不支持的剂型") },
        P + "prescription/checkForCY" to { r ->
            drugLines("CY", r.p["drugList"], checkStock = true)
            null
        },
        P + "prescription/checkForZY" to { r ->
            drugLines((r.p["base"] as? Map<*, *>)?.get("dosageForm")?.toString() ?: "KL", r.p["drugList"], checkStock = true)
            null
        },
        P + "prescription/calculateCY" to { r -> calculate(r) },
        P + "prescription/calculateZY" to { r -> calculate(r) },
        P + "prescription/submitCY" to { r -> submit(r, true) },
        P + "prescription/submitZY" to { r -> submit(r, false) },
        P + "prescription/searchClinicalDiagnosis" to { r ->
            val code = when (r.str("feeType")) {
                "市医保" -> "cityMedicareCode"
                "省医保" -> "provinceMedicareCode"
                "医保" -> "diagnosisMedicareCode"
                else -> null
            }
            diagnoses.filter { like(it, r.str("keyword"), "name", "code") && (code == null || it[code] != null) }
                .map { it.toMutableMap().apply { put("diagnosisMedicareCode", code?.let(::get)); put("feeTypeName", r.str("feeType")) } }
        },
        P + "doctor/prescription/getLastPresData" to { r ->
            val no = r.need("sourceNo", "来源单号不能为空")
            recipes.firstOrNull { it["sourceNo"] == no }?.let {
                mapOf("feeTypeFullName" to it["feeTypeFullName"], "departmentName" to it["departmentName"],
                    "departmentMedicareCode" to it["departmentMedicareCode"], "diseasesOriginal" to it["clinicalDiagnosisOriginal"])
            }
        },
        // fast prescriptions: list, detail, cancel, pay
        P + "doctor/prescription/fasList" to { r ->
            val org = r.str("organizationCode") ?: org(r)["organizationCode"]
            val status = r.str("status")?.toIntOrNull()?.takeIf { it >= 0 }
            page(r, recipes.filter {
                it["organizationCode"] == org && (r.str("patientId") == null || it["patientId"].toString() == r.str("patientId")) &&
                    like(it, r.str("searchText"), "patientName", "sheetNo", "patientPhone") && (status == null || it["payStatus"] == status)
            }, "page")
        },
        P + "doctor/prescription/fasDetail" to { r -> recipe(r) },
        P + "doctor/prescription/detail" to { r -> recipe(r) },
        P + "prescription/electronicMedicalRecord/getDetail" to { r ->
            val m = recipes.byKey("sheetNo", r.need("sheetNo", "处方编号不能为空")) ?: bad("处方不存在")
            (m["emr"] as? Map<*, *> ?: bad("该处方无电子病历")).mapKeys { it.key.toString() } + mapOf("clinicalDiagnosis" to m["clinicalDiagnosis"])
        },
        P + "doctor/logistics/getBySheetNo" to { r ->
            val m = recipes.byKey("sheetNo", r.need("sheetNo", "处方编号不能为空")) ?: bad("处方不存在")
            if (m["payStatus"] != 1) bad("处方未支付，暂无物流信息")
            m.getOrPut("logistics") {
                mapOf("company" to "顺丰速运", "trackingNo" to "SF${m["sheetId"]}", "traces" to listOf(mapOf("time" to m["timeEnd"], "text" to "已下单，待揽收")))
            }
        },
        P + "prescription/getMiniProgramQRCode" to { r ->
            val m = recipe(r, "prescriptionId")
            checkPayable(m)
            m["paymentChannel"] = "Pay_code"
            payCode("pay:recipe:${m["sheetId"]}:${m["price"]}")
        },
        P + "doctor/prescription/sendSms" to { r ->
            val m = recipe(r)
            if (m["sheetStatus"] == 2) bad("处方已取消")
            if (payable(m)) m["paymentChannel"] = "Pay_sms"
            notice(m, r, "patientPhone")
        },
        P + "doctor/prescription/smsLog" to { r -> recipe(r)["smsLogs"] },
        P + "doctor/prescription/cancelPres" to { r ->
            val m = recipe(r)
            checkPayable(m)
            m["sheetStatus"] = 2
            null
        },
        P + "doctor/prescription/offlinePay" to { r ->
            val m = recipe(r)
            if (orgOf(m)["offlinePay"] != 1) bad("该机构不支持线下支付")
            checkPayable(m)
            m["paymentChannel"] = "Pay_offline"
            null
        },
        P + "doctor/prescription/isOfflinePay" to { r -> recipe(r).let { payable(it) && orgOf(it)["offlinePay"] == 1 } },
        P + "doctor/prescription/hisPay" to { r ->
            val m = recipe(r)
            if ((orgOf(m)["his"] as Map<*, *>)["status"] != 1) bad("该机构未对接HIS")
            checkPayable(m)
            m["paymentChannel"] = "hisPay"
            m["hisPayCode"] = "HIS${m["sheetId"]}"
            mapOf("hisPayCode" to m["hisPayCode"])
        },
        "sxx/ras/RegisterDomainMS/doctor/pres-register/relation" to { r ->
            recipe(r, "presId")["registerOrderSn"] = r.need("registerOrderSn", "挂号单号不能为空")
            true
        },
        "sxx/ras/RegisterDomainMS/doctor/reserve-pres/relation" to { r ->
            recipe(r, "presId")["reserveOrderSn"] = r.need("reserveOrderSn", "预约单号不能为空")
            true
        },
        // service orders
        T + "product/searchForApp" to { r -> services.filter { like(it, r.str("keyWorld"), "productName") } },
        T + "order/getOrderDetail" to { r -> order(r) },
        T + "order/getWriteOffDetail" to { r -> mapOf("writeOffRecordList" to order(r)["writeOffRecordList"]) },
        T + "order/getOrderQrcode" to { r ->
            val o = order(r)
            checkOrderPayable(o)
            o["payMethod"] = "Pay_code"
            payCode("pay:order:${o["orderId"]}:${o["price"]}")
        },
        T + "pay/notifyPayBySms" to { r ->
            val o = order(r)
            checkOrderPayable(o)
            o["payMethod"] = "Pay_sms"
            notice(o, r, "phone")
        },
        T + "pay/getNotifyPaySmsLog" to { r -> order(r)["smsLogs"] },
        T + "order/createOrder" to { r -> (newOrder(r.p, r.p["patientId"], r)["orderId"] as Long).toInt() },
        T + "order/revokeOrder" to { r ->
            val o = order(r)
            if (o["status"] != 1) bad("订单已撤销")
            if (o.list("writeOffRecordList").isNotEmpty()) bad("订单已核销，不能撤销")
            o["status"] = 3
            null
        },
        T + "pay/isSupportOfflinePay" to { r ->
            val o = order(r)
            o["status"] == 1 && o["payStatus"] == 0 && orgOf(o)["offlinePay"] == 1
        },
        T + "order/transferOrderOfflinePay" to { r ->
            val o = order(r)
            checkOrderPayable(o)
            if (orgOf(o)["offlinePay"] != 1) bad("该机构不支持线下支付")
            o["payMethod"] = "Pay_offline"
            null
        },
        // referral
        X + "patient/referral/getReferralStatus" to { _ -> doctor["referral"] },
        X + "patient/referral/addReferral" to { r ->
            val req = r.p["createOrderRequest"] as? Map<*, *> ?: bad("转诊订单信息不能为空")
            val reason = r.need("reason", "请填写转诊原因")
            val o = newOrder(req, r.p["patientId"], r)
            val id = nextId()
            referrals.add(0, mutableMapOf("id" to id, "trasOrderId" to o["orderId"], "patientId" to o["patientId"],
                "patientName" to o["patientName"], "patientPhone" to (r.str("patientPhone") ?: o["patientPhone"]),
                "patientAddress" to r.str("patientAddress"), "reason" to reason, "suggestion" to r.str("suggestion"),
                "referralPhotoList" to r.p["referralPhotoList"], "price" to o["price"], "createTime" to now()))
            mapOf("trasOrderId" to o["orderId"].toString(), "referralId" to id.toString())
        },
        X + "patient/referral/getPage" to { r ->
            page(r, referrals.filter { like(it, r.str("searchText"), "patientName", "patientPhone") }.map(::referral))
        },
        X + "patient/referral/getDetail" to { r -> referral(referrals.byKey("id", r.need("id", "转诊ID不能为空")) ?: bad("转诊记录不存在")) },
        X + "patient/referral/getSuggestionPage" to { r -> page(r, suggestions) },
        // platform programmes
        "sxx/mdas/MediaDomainMS/doctor/platform-pres/getBannerInfoApp" to { _ -> data["banner"] },
        P + "myProgramme/classical/listForDoctor" to { r ->
            page(r, programmes.filter {
                (r.str("dosageForm") == null || it["dosageForm"] == r.str("dosageForm")) && like(it, r.str("keyword"), "name") &&
                    (r.int("status", -1) != 1 || it["status"] == 1)
            }.sortedByDescending { it["isTopTime"].toString() })
        },
        P + "myProgramme/classical/detail" to { r -> programme(r).toMutableMap().apply { put("drugs", drugLines(null, get("drugs"))) } },
        P + "prescription/invokePlatformProgrammeForZY" to { r ->
            val m = programme(r)
            mapOf("programmeId" to m["id"].toString(), "programmeType" to 1, "drugList" to drugLines(m["dosageForm"]?.toString(), m["drugs"]))
        },
        P + "myProgramme/classical/setUpCommonPres" to { r ->
            val m = programme(r)
            val name = r.need("name", "请输入常用方名称")
            val mine = data.list("commonProgrammes")
            if (mine.any { it["name"] == name }) bad("常用方名称已存在")
            mine.add(mutableMapOf("id" to nextId(), "name" to name, "sourceId" to m["id"], "drugs" to m["drugs"]))
            null
        },
        P + "myProgramme/classical/top" to { r ->
            val top = r.int("isTop", 0)
            programme(r)["isTopTime"] = if (top == 1) now() else ""
            mapOf("isTop" to top)
        },
        P + "myProgramme/classical/collect" to { r ->
            programme(r)["isCollectTime"] = if (r.int("isCollect", 0) == 1) now() else ""
            null
        },
        // feedback, phrases, help, care reminders
        X + "feedback/list" to { r -> page(r, feedbacks) },
        X + "feedback/app/add" to { r ->
            feedbacks.add(0, mutableMapOf("id" to nextId(), "moldName" to r.need("moldName", "请选择反馈类型"),
                "description" to r.need("description", "请输入反馈内容"), "img" to (r.p["img"] ?: emptyList<String>()), "createTime" to now()))
            null
        },
        X + "feedback/detail" to { r -> feedbacks.byKey("id", r.need("id", "反馈ID不能为空")) ?: bad("反馈不存在") },
        "sxx/aas/aas/commonPhrases/title/list" to { _ -> titles },
        "sxx/aas/aas/commonPhrases/content/add" to { r ->
            val title = titles.byKey("id", r.need("titleId", "请选择分类")) ?: bad("分类不存在")
            phrases.add(mutableMapOf("id" to nextId(), "titleId" to title["id"], "content" to r.need("content", "请输入常用语")))
            null
        },
        "sxx/aas/aas/commonPhrases/content/list" to { r ->
            val title = titles.byKey("id", r.need("titleId", "请选择分类")) ?: bad("分类不存在")
            page(r, phrases.filter { it["titleId"] == title["id"] })
        },
        "sxx/aas/aas/commonPhrases/content/update" to { r ->
            val m = phrases.byKey("id", r.need("id", "常用语ID不能为空")) ?: bad("常用语不存在")
            m["titleId"] = (titles.byKey("id", r.str("titleId") ?: m["titleId"]) ?: bad("分类不存在"))["id"]
            m["content"] = r.need("content", "请输入常用语")
            null
        },
        "sxx/aas/aas/commonPhrases/content/del" to { r ->
            phrases.remove(phrases.byKey("id", r.need("id", "常用语ID不能为空")) ?: bad("常用语不存在"))
            null
        },
        X + "apply/help/detail" to { r -> helps.byKey("id", r.str("id")) ?: bad("帮助内容不存在") },
        F + "optionCare/add" to { r ->
            val text = r.need("content", "请输入提醒内容")
            if (text.length > 30) bad("提醒内容不能超过30字")
            cares.add(0, mutableMapOf("id" to nextId(), "content" to text, "createTime" to now()))
            true
        },
        F + "optionCare/delete" to { r ->
            val c = cares.byKey("id", r.need("id", "提醒ID不能为空")) ?: bad("提醒不存在")
            if (c["referenced"] == true) bad("随访计划模板/正在进行的随访任务中已引用该内容，暂不可删除。")
            cares.remove(c)
        },
        F + "optionCare/getList" to { r -> page(r, cares) },
        // wallet
        U + "wallet/getBankInfoList" to { _ -> cards },
        U + "wallet/saveBankInfo" to { r ->
            val bank = r.need("bankName", "请填写开户银行")
            val no = r.need("cardNo", "请填写银行卡号")
            val card = r.str("id")?.let { cards.byKey("id", it) ?: bad("银行卡不存在") }
                ?: mutableMapOf<String, Any?>("id" to nextId()).also { cards.add(it) }
            card["bankName"] = bank
            card["cardNo"] = no
            card["name"] = r.str("name") ?: doctor["name"]
            null
        },
        U + "wallet/deleteBankInfo" to { r ->
            cards.remove(cards.byKey("id", r.need("id", "银行卡ID不能为空")) ?: bad("银行卡不存在"))
            null
        },
        "sxx/fas/FinanceDomainMS/doctor/wallet/bill/flow" to { r ->
            checkSign(r)
            page(r, wallet.list("flows").reversed())
        },
        "sxx/fas/FinanceDomainMS/doctor/wallet/cash/info" to { r ->
            checkSign(r)
            mapOf("cash" to fmt(wallet.list("flows").fold(BigDecimal.ZERO) { s, f -> s + money(f["amount"]) }))
        },
    )

    /** A referral as listed and shown; payMethod is its service order's current one. */
    private fun referral(m: M): M {
        val o = orders.byKey("orderId", m["trasOrderId"])
        return m.toMutableMap().apply { put("payMethod", o?.get("payMethod")); put("payStatus", o?.get("payStatus")); put("status", o?.get("status")) }
    }

    init {
        recipes.forEach { fillRecipe(it) }
        orders.forEach { fillOrder(it) }
        http.createContext("/") { handle(it) }
        http.createContext("/media/") { media(it) }
        http.start()
    }

    companion object {
        private const val P = "sxx/pas/prescriptionMs/"
        private const val X = "sxx/xuas/XuserBasicMS/doctor/"
        private const val U = "sxx/uas/UserBasicMS/doctor/"
        private const val T = "sxx/tras/treatmentMS/doctor/"
        private const val F = "sxx/fuas/followUpMS/doctor/"

        /** The seed: the system property sodoctor.stubData, else stubs/stubserver/data.json of the working directory. */
        fun dataFile() = File(System.getProperty("sodoctor.stubData", "stubs/stubserver/data.json"))

        /** Starts a server with fresh state on the loopback address, at port (0: a free port); the data's http://stub/ URLs become its own. */
        @Suppress("UNCHECKED_CAST")
        fun start(port: Int = 0): StubServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            return StubServer(http, ObjectMapper().readValue(dataFile().readText().replace("http://stub/", ownUrl(http)), LinkedHashMap::class.java) as M)
        }

        private fun ownUrl(http: HttpServer) = "http://${http.address.address.hostAddress}:${http.address.port}/"
    }
}
