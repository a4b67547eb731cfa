#!/usr/bin/env python3
"""Stand-in for the courier back end (lockers, wallet, SMS, OSS, MQTT box-open results), used by tests
and local runs; the real one commands parcel lockers and can't be had here. Standard library only;
state lives in memory, seeded from lockers.json beside this file.

Run: python3 stubs/server/server.py (SIGTERM/Ctrl-C stop it); broker: mosquitto -c stubs/server/mosquitto.conf -d
Env: STANDIN_PORT 18080, STANDIN_LOG (file), STANDIN_OPEN_DELAY 0.8 (seconds a box takes to report),
STANDIN_MQTT_PORT 1883, STANDIN_MQTT_WS_PORT 8083 (0 = off).
Serves http://127.0.0.1:18080/delivery-man/<TABLE path> (also without the prefix), OSS objects at
/courier-files/<key> (PUT needs an Authorization header; Host courier-files.127.0.0.1 works too),
/files/app-release.apk, /files/banner-N.png, any /logo/*.html, and ws://127.0.0.1:8083 (MQTT over
WebSocket, relayed to mosquitto). Envelope {"errno":0,"errmsg":"","data":...}; errno 401 no/bad token
(header "token" or "Authorization"), 402 wallet short, 400 bad parameter, 404 unknown order/locker,
1 refused by a rule. A box reports STANDIN_OPEN_DELAY after the open (it fails on "online": false
lockers): open-box-result gives "0" pending, "1" opened, "2" failed, and mosquitto_pub sends topic
courier_<mobile> the payload {"isOpen": true, "orderId": 123}.
Test hooks (GET, no token): /__standin/sms?mobile= (last code sent), /__standin/pay?orderNo= (pays a
pending recharge), /__standin/pickup?id= (the recipient takes the parcel), /__standin/reply?id=&content=
(answers feedback), /__standin/diag?mobile=&dateStr= (asks the courier for a day's logs), /__standin/age?id=&hours=
(moves an order's times back: a stored order times out after timeoutHours; older orders for historyOrder).

Paths picked for the 25 names RxhttpApi lacks (RxhttpApi.X = DOMIN + path; CO = courier-locker-order/):
 GET  monthlySummary monthly/summary, monthlyOrderDaily monthly/order-daily, monthlyRechargeDetail
      monthly/recharge-detail, companyNo express-company/company-no, feedbackList feedback/list,
      feedbackDetail feedback/detail, diagLogPending diag-log/pending, historyOrder CO history-order,
      v2Config CO v2/config
 POST feedbackSubmit feedback/submit, diagLogReport diag-log/report; CO + submitCourierMobile
      submit-courier-mobile, updateOrderPhoto update-order-photo (form), cancel_order_openbox
      cancel-order-open-box, interceptOrder intercept-order, releaseOrder release-order, openCheck
      open-check, oneKeySend one-key-send, signOrder sign-order, v2Prepare v2/prepare, v2Deliver
      v2/deliver, v2CancelOpen v2/cancel-open (form), v2Complete v2/complete, v2Perf v2/perf
 FEEDBACK_PRE = "feedback/" (an OSS key prefix like IMG_PRE)
"""
import base64, calendar, hashlib, html, json, math, os, random, re, secrets, shutil, signal, socket, struct
import subprocess, sys, threading, time, zlib
from http.server import ThreadingHTTPServer, BaseHTTPRequestHandler
from urllib.parse import urlsplit, parse_qsl, unquote

ENV = os.environ.get
PORT, LOGF, OPEN_DELAY = int(ENV('STANDIN_PORT', '18080')), ENV('STANDIN_LOG'), float(ENV('STANDIN_OPEN_DELAY', '0.8'))
MQTT_PORT, WS_PORT = int(ENV('STANDIN_MQTT_PORT', '1883')), int(ENV('STANDIN_MQTT_WS_PORT', '8083'))
BASE, BUCKET = 'http://127.0.0.1:%d' % PORT, 'courier-files'
with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'lockers.json'), encoding='utf-8') as _f:
    D = json.load(_f)
SIZES = {2: 'large', 3: 'middle', 4: 'small', 5: 'mini'}
SIZE_CN = {2: '大箱格', 3: '中箱格', 4: '小箱格', 5: '迷你箱格'}
STATUS_CN = {-2: '问题件', -1: '投递中', 1: '已取件', 2: '已回收', 3: '已取消', 4: '已完成', 5: '已回收'}
OPS = {'101': 101, '103': 103, '104': 104, '106': 301}  # open kind (open-box-result type) -> operateType
INC, DEC = {0, -1, -2, 5}, {1, 2, 4, 6, -3}             # wallet record types that add / take money
LOCK = threading.RLock()
USERS, UID, TOKENS, SMS, LAST, ORDERS, PAYS, OSS, V2REQ, BOXES, LOCKERS = ({} for _ in range(11))
FEEDBACK, DIAG, PERF, INTERCEPTS, SEQ = [], [], [], [], [100]
PHONE = re.compile(r'1\d{10}')


def nid():
    SEQ[0] += 1
    return SEQ[0]


def now():
    return time.time()


def fmt(t):
    return time.strftime('%Y-%m-%d %H:%M:%S', time.localtime(t)) if t else None


def day(t):
    return fmt(t)[:10] if t else ''


def log(msg):
    line = time.strftime('%H:%M:%S ') + msg
    print(line, file=sys.stderr, flush=True)
    if LOGF:
        with open(LOGF, 'a', encoding='utf-8') as f:
            f.write(line + '\n')


class Err(Exception):
    def __init__(self, errno, msg):
        super().__init__(msg)
        self.errno, self.msg = errno, msg


def sval(p, k):
    return '' if p.get(k) is None else str(p[k]).strip()


def num(p, k, d=0, f=int):
    v = sval(p, k)
    try:
        return d if not v else int(float(v)) if f is int else f(v)
    except ValueError:
        raise Err(400, '参数错误: ' + k)


def req(p, *keys):
    for k in keys:
        if not sval(p, k):
            raise Err(400, '缺少参数: ' + k)


def paged(items, p, lim=10):
    page, limit = max(1, num(p, 'page', 1)), max(1, num(p, 'limit', lim))
    return dict(list=items[(page - 1) * limit:page * limit], total=len(items), page=page, limit=limit,
                pages=-(-len(items) // limit))


# ---------------------------------------------------------------- seed state
def pw(s):
    return hashlib.sha256(('standin:%s' % s).encode()).hexdigest()


def add_user(m, name, comp, prov, city, password=None, amount=0, gave=0, ticket=0):
    u = dict(id=nid(), mobile=m, name=name, companyNo=comp, provinceCode=prov, cityCode=city, tradeId=None,
             pwd=pw(password) if password else None, signIn=0, created=now(), records=[],
             wallet=dict(amount=float(amount), gave=float(gave), ticket=int(ticket)), ack={k: 1 for k, _ in D['ackSwitches']})
    USERS[m] = UID[u['id']] = u
    return u


START = fmt(now())
for _c in D['couriers']:
    add_user(*(_c[k] for k in 'mobile name companyNo provinceCode cityCode password amount gaveAmount freeTicket'.split()))
for _i, _l in enumerate(D['lockers']):
    lk = LOCKERS[_l['lockerNo']] = dict(_l, id=_i + 1, boxes=[], subs={s['subNo']: dict(s, lessee=None, until=0)
                                                                       for s in _l['subs']})
    for s in lk['subs'].values():
        for size, name in SIZES.items():
            for _ in range(s['boxes'].get(name, 0)):
                i = nid()
                b = BOXES[i] = dict(id=i, boxNo=str(len(lk['boxes']) + 1), size=size, subNo=s['subNo'],
                                        state='free', orderId=None, owner=None, since=0, until=0)
                lk['boxes'].append(b)
BOOK = {int(r): [dict(e, id=nid(), residentialId=int(r)) for e in lst] for r, lst in D['phoneBook'].items()}


def area_name(code, lst=None):
    for a in D['areas'] if lst is None else lst:
        r = a['name'] if a['code'] == code else area_name(code, a.get('areaCodeVos') or [])
        if r:
            return r


def company(no):
    return next((c for c in D['companies'] if c['companyNo'] == no), None)


def locker(no):
    if str(no) not in LOCKERS:
        raise Err(404, '柜子不存在')
    return LOCKERS[str(no)]


# ---------------------------------------------------------------- boxes, leases, reservations
def lessee(sub):
    return sub['lessee'] if sub['until'] > now() else None


def usable(lk, b, u):
    return b['state'] == 'free' and lessee(lk['subs'][b['subNo']]) in (None, u['id'])


def public_free(lk, size):
    return [b for b in lk['boxes'] if b['size'] == size and b['state'] == 'free' and not lessee(lk['subs'][b['subNo']])]


def my_reserved(lk, u):
    return [b for b in lk['boxes'] if b['state'] == 'reserved' and b['owner'] == u['id'] and b['until'] > now()]


def size_numer(lk, u):
    r = dict(boxSizes=sorted({b['size'] for b in lk['boxes']}), superboxSum=0, leaseSuperboxSum=0, superboxPrice=0)
    for size, n in SIZES.items():
        free = [b for b in lk['boxes'] if b['size'] == size and usable(lk, b, u)]
        r[n + 'boxSum'], r[n + 'boxPrice'] = len(free), lk['prices'].get(n, 0)
        r['lease' + n.capitalize() + 'boxSum'] = sum(1 for b in free if lessee(lk['subs'][b['subNo']]))
    return r


def dist(lk, p):
    lng, lat, r = num(p, 'longitude', 0.0, float), num(p, 'latitude', 0.0, float), math.radians
    a = (math.sin(r(lat - lk['latitude']) / 2) ** 2 + math.cos(r(lat)) * math.cos(r(lk['latitude']))
         * math.sin(r(lng - lk['longitude']) / 2) ** 2)
    return int(12742000 * math.asin(math.sqrt(a)))


def box_view(lk, b):
    return dict(id=b['id'], boxId=b['id'], boxNo=b['boxNo'], boxName=b['boxNo'] + '号箱', size=b['size'],
                lockerNo=lk['lockerNo'], lockerName=lk['lockerName'], lockerSubNo=b['subNo'], lockerIndex=b['subNo'],
                lockerType=lk['subs'][b['subNo']]['type'], status=1, appointmentAt=fmt(b['since']), timeoutAt=fmt(b['until']))


LK_KEYS = ('lockerNo lockerName address province city county provinceCode cityCode countyCode longitude latitude '
           'residentialId residentialName tradeId tradName stewardName stewardMobile openResult isLease appointmentTag')


def locker_view(lk, u, m=0):
    """CabinetMode-shaped locker as courier u sees it; m = distance in metres."""
    return dict({k: lk[k] for k in LK_KEYS.split()}, **counts(u, lk['lockerNo']), id=lk['id'], agencyId=lk['tradeId'],
                status=int(lk['online']), network='online' if lk['online'] else 'offline', sizeNumer=size_numer(lk, u),
                distance=m, sendTag=1, lockerSize=len(lk['boxes']),
                deputyCount=len(lk['subs']) - 1, createdAt=START, appointmentBoxs=[box_view(lk, b) for b in my_reserved(lk, u)])


def sub_view(lk, s, u):
    bs, mine = [b for b in lk['boxes'] if b['subNo'] == s['subNo']], lessee(s) == u['id']
    info = {}
    for size, n in SIZES.items():
        info[n + 'boxSum'] = sum(b['size'] == size for b in bs)
        info[n + 'boxAvailableSum'] = sum(b['size'] == size and b['state'] == 'free' for b in bs)
    return dict(subNo=s['subNo'], type=s['type'], status=int(bool(lessee(s))), boxSum=len(bs), boxInfo=info,
                leisureBox=sum(b['state'] == 'free' for b in bs), flag=int(mine), selected=False,
                boxNoScope=dict(minBoxNo=int(bs[0]['boxNo']), maxBoxNo=int(bs[-1]['boxNo'])),
                validPeriod=int((s['until'] - now()) // 86400) if mine else 0)


# ---------------------------------------------------------------- orders
def my_orders(u, lockerNo=None):
    return sorted((o for o in ORDERS.values() if o['cid'] == u['id'] and (not lockerNo or o['lockerNo'] == lockerNo)),
                  key=lambda o: -o['id'])


def is_timeout(o):
    return o['status'] == 0 and now() - o['storeTime'] > D['timeoutHours'] * 3600


def awaiting(o):
    return o['status'] == 0 and bool(o['isLimit'] or is_timeout(o))


def counts(u, lockerNo=None):
    c, today = dict(todaySend=0, todayGet=0, sendSum=0, finishSum=0, notGet=0, limit=0, exception=0), day(now())
    for o in my_orders(u, lockerNo):
        s = o['status']
        if s not in (-1, 3):
            c['sendSum'] += 1
            c['todaySend'] += day(o['storeTime']) == today
            c['finishSum'] += s in (1, 4)
            c['todayGet'] += s in (1, 4) and day(o['pickTime']) == today
            c['notGet'] += s == 0
            c['limit'] += awaiting(o)
            c['exception'] += s == -2
    return c


def status_str(o):
    if o['status'] == 0:
        return '待回收' if o['isLimit'] else '已超时' if is_timeout(o) else '待取件'
    return STATUS_CN.get(o['status'], '')


def order_view(o):
    lk, b, c, st, to = LOCKERS[o['lockerNo']], BOXES[o['boxId']], UID.get(o['cid']) or {}, o['storeTime'], is_timeout(o)
    dur, lim = int((o['pickTime'] or now()) - (st or 0)), fmt(st and st + D['timeoutHours'] * 3600)
    return dict({k: o[k] for k in 'id orderNo userName userPhone origUserPhone isLimit privacyType orderType orderPhoto '
                 'exceptionDesc size'.split()}, lockerName=lk['lockerName'], lockerNo=lk['lockerNo'],
                lockerSubNo=b['subNo'], lockerIndex=b['subNo'], lockerType=lk['subs'][b['subNo']]['type'],
                location=lk['address'], depositDuration='%d小时%d分' % (dur // 3600, dur % 3600 // 60) if st else '',
                opneBoxKey=o['code'], orderStatus=o['status'], orderStatusStr=status_str(o), sizeStr=SIZE_CN[o['size']],
                storeOpenBoxTime=fmt(o['openTime']), courierName=c.get('name'), courierPhone=c.get('mobile'),
                courierId=o['cid'], createdAt=fmt(o['created']), isTimeout=int(to), timeoutTag=int(to),
                limitTime=lim, timeoutTime=lim, latitude=lk['latitude'],
                longitude=lk['longitude'], stewardMobile=lk['stewardMobile'], agencyId=lk['tradeId'],
                tradeId=lk['tradeId'], tradeName=lk['tradName'], boxId=b['id'], boxNo=b['boxNo'],
                companyNo=o['expressCompany'], residentialId=lk['residentialId'], smsVos=o['sms'], storeTime=fmt(st),
                pickTime=fmt(o['pickTime']), operateRecordVos=o['ops'],
                reloadSendNum=o['redeliver'], reloadOpenBox=o['reopen'])


def own(u, p, k='id'):
    o = ORDERS.get(num(p, k))
    if not o or o['cid'] != u['id']:
        raise Err(404, '订单不存在')
    return o


def need(o, *states):
    if o['status'] not in states:
        raise Err(1, '订单当前状态(%s)不能进行此操作' % (status_str(o) or o['status']))


def rec(u, typ, no, remark, amount=0.0, gave=0.0, ticket=0, payType=1, n=1):
    r = dict(orderNo=no, type=typ, amount=amount, gaveAmount=gave, freeTicket=ticket, payType=payType, remark=remark,
             ts=now(), n=n)
    u['records'].append(r)
    return r


def charge(u, amt, typ, no, remark, ticket=False, n=1):
    """Takes a payment: a free ticket if allowed and held, else balance first, then the gift money."""
    w, amt = u['wallet'], round(amt, 2)
    if ticket and w['ticket'] > 0:
        w['ticket'] -= 1
        return rec(u, typ, no, remark, amount=1, payType=4, n=n)
    if amt <= 0:
        return None
    if w['amount'] + w['gave'] + 1e-9 < amt:
        raise Err(402, '余额不足，请充值')
    a = min(w['amount'], amt)
    w['amount'], w['gave'] = round(w['amount'] - a, 2), round(w['gave'] - (amt - a), 2)
    return rec(u, typ, no, remark, amount=round(a, 2), gave=round(amt - a, 2), n=n)


def refund(u, r):
    if r is not None and any(x is r for x in u['records']):
        w = u['wallet']
        if r['payType'] == 4:
            w['ticket'] += 1
        else:
            w['amount'], w['gave'] = round(w['amount'] + r['amount'], 2), round(w['gave'] + r['gaveAmount'], 2)
        u['records'].remove(r)


def book_add(rid, m, name=None, addr=None):
    if PHONE.fullmatch(m or ''):
        lst = BOOK.setdefault(rid, [])
        e = next((e for e in lst if e['userMobile'] == m), None)
        if not e:
            e = dict(id=nid(), residentialId=rid, userMobile=m, userName='', userAddress='', times=0)
            lst.append(e)
        e.update(times=e['times'] + 1, userName=name or e['userName'], userAddress=addr or e['userAddress'])


def create_order(u, p, appointment=False):
    req(p, 'lockerNo', 'orderNo')
    lk, no, phone, r = locker(p['lockerNo']), sval(p, 'orderNo'), sval(p, 'userPhone'), None
    if not phone and sval(p, 'replaceSend') != '1' and not sval(p, 'privacyUserPhone'):
        raise Err(400, '请填写收件人手机号')
    if any(o['orderNo'] == no and o['status'] in (-1, 0) for o in ORDERS.values()):
        raise Err(1, '该单号已在柜中，请勿重复投递')
    if appointment:
        b = next((b for b in my_reserved(lk, u) if b['boxNo'] == sval(p, 'boxNo')), None)
        if not b:
            raise Err(1, '预约箱格不存在或已过期')
        size = b['size']
    else:
        size = num(p, 'size')
        if size not in SIZES:
            raise Err(400, '箱格尺寸错误')
        free = sorted((b for b in lk['boxes'] if b['size'] == size and usable(lk, b, u)),
                      key=lambda b: lessee(lk['subs'][b['subNo']]) is None)  # the courier's leased boxes first
        if not free:
            raise Err(1, '%s已满，请选择其他箱格' % SIZE_CN[size])
        b = free[0]
        if not lessee(lk['subs'][b['subNo']]):
            r = charge(u, lk['prices'][SIZES[size]], 1, no, '普通投递 ' + lk['lockerName'], ticket=True)
    o = dict({k: sval(p, k) for k in 'orderNoScan userPhone origUserPhone privacyUserPhone smsUserPhone userName'.split()},
             **{k: num(p, k) for k in 'userPhoneType privacyType replaceSend sendMode'.split()}, id=nid(), orderNo=no,
             cid=u['id'], lockerNo=lk['lockerNo'], boxId=b['id'], size=size, expressCompany=sval(p, 'expressCompany') or None,
             orderPhoto=sval(p, 'orderPhoto') or None, status=-1, orderType=2 if appointment else 1, created=now(),
             storeTime=None, openTime=None, pickTime=None, code=None, isLimit=0, opens={}, ops=[], sms=[], charge=r,
             redeliver=0, reopen=0, exceptionDesc=None)
    b.update(state='occupied', orderId=o['id'])
    ORDERS[o['id']] = o
    book_add(lk['residentialId'], phone, o['userName'])
    open_box(o, '101')
    return o


def free_box(o, broken=False):
    b = BOXES[o['boxId']]
    if b['orderId'] == o['id']:
        if broken:
            b.update(state='broken', orderId=None)
        elif b['owner'] and b['until'] > now():  # an appointment box goes back to its reservation
            b.update(state='reserved', orderId=None)
        else:
            b.update(state='free', orderId=None, owner=None, until=0)


def finish(o, status):
    o['status'], o['pickTime'] = status, now()
    free_box(o)


def op(o, kind, ok):
    o['ops'].append(dict(id=nid(), orderId=o['id'], operateType=kind, status=int(ok), userId=o['cid'], userType=1,
                         plantform=1, ip='127.0.0.1', createdAt=fmt(now())))


def notify(o):
    """Sends the recipient the pickup SMS (recorded in smsVos and the log)."""
    lk, b, to, t = LOCKERS[o['lockerNo']], BOXES[o['boxId']], o['smsUserPhone'] or o['userPhone'] or o['privacyUserPhone'], fmt(now())
    text = '【快递柜】您的%s快递已存入%s%s号箱，取件码%s，请及时取件。' % (
        (company(o['expressCompany']) or {}).get('companyName', ''), lk['lockerName'], b['boxNo'], o['code'])
    o['sms'].append(dict(id=nid(), orderId=o['id'], mobile=to, content=text, createdAt=t, successAt=t, status=1,
                         sendType=1, smsNo=201, lockerNo=lk['lockerNo'], tradeId=lk['tradeId'], reportCode='DELIVERED'))
    log('SMS to %s: %s' % (to, text))


def store(o):
    used, code = {x['code'] for x in ORDERS.values() if x['status'] == 0}, None
    while code is None or code in used:
        code = '%06d' % random.randrange(10 ** 6)
    o.update(status=0, storeTime=now(), code=code)
    notify(o)


def cancel(o, broken=False):
    need(o, -1, 0)
    o['status'] = 3
    free_box(o, broken)
    refund(UID[o['cid']], o['charge'])


def publish(mobile, oid, ok):
    exe, msg = shutil.which('mosquitto_pub'), json.dumps({'isOpen': ok, 'orderId': oid})
    if exe:
        try:
            r = subprocess.run([exe, '-h', '127.0.0.1', '-p', str(MQTT_PORT), '-t', 'courier_' + mobile, '-m', msg],
                               capture_output=True, timeout=5)
            log('MQTT courier_%s %s%s' % (mobile, msg, ' not sent (rc %d)' % r.returncode if r.returncode else ''))
        except (OSError, subprocess.SubprocessError):
            pass


def open_box(o, kind):
    """Commands the box of order o open (kind = open-box-result type); the box reports a moment later."""
    lk, b = LOCKERS[o['lockerNo']], BOXES[o['boxId']]
    ok = lk['online'] and b['state'] != 'broken'
    o['reopen'] += kind == '101' and '101' in o['opens']
    o['opens'][kind] = '0'

    def report():
        time.sleep(OPEN_DELAY)
        with LOCK:
            o['opens'][kind] = '1' if ok else '2'
            op(o, OPS[kind], ok)
            if ok and kind == '101':
                o['openTime'] = now()
            elif kind in ('104', '106') and o['status'] in (0, -2):
                if ok and kind == '104':
                    finish(o, 2)
                elif not ok:
                    o['status'], o['exceptionDesc'] = -2, '箱门未能打开'
            c = UID.get(o['cid'])
        log('box %s/%s of order %s (%s) %s' % (lk['lockerNo'], b['boxNo'], o['id'], kind, 'opened' if ok else 'failed'))
        if c:
            publish(c['mobile'], o['id'], ok)
    threading.Thread(target=report, daemon=True).start()


def wait_open(o, kind, hold_ms):
    """Holds the request, lock released, until the open of `kind` reports or hold_ms (at most 8 s) pass."""
    t0 = time.time()
    while o['opens'].get(kind) == '0' and time.time() < t0 + min(max(hold_ms, 0), 8000) / 1000:
        LOCK.release()
        try:
            time.sleep(0.05)
        finally:
            LOCK.acquire()
    return int(o['opens'].get(kind, '2')), int((time.time() - t0) * 1000)


def sweep():
    """Time-driven changes before each request: reservations run out; an opened order left alone for
    autoCompleteSec counts as stored (the app's countdown)."""
    t = now()
    for b in BOXES.values():
        if b['state'] == 'reserved' and b['until'] < t:
            b.update(state='free', owner=None, until=0)
    for o in ORDERS.values():
        if o['status'] == -1 and o['openTime'] and t - o['openTime'] > D['autoCompleteSec']:
            store(o)


# ---------------------------------------------------------------- accounts
def profile(u):
    return dict(mobile=u['mobile'], courierName=u['name'], name=u['name'], nickName=u['name'], gender=0,
                signInCount=u['signIn'], companyNo=u['companyNo'], areaOpen=1, userType=2, tradeId=u['tradeId'])


def login_result(u):
    t = secrets.token_hex(16)
    TOKENS[t] = u['id']
    return dict(profile(u), token=t)


def check_code(m, code):
    c = SMS.get(m)
    if not c or c[0] != str(code).strip() or now() - c[1] > 600:
        raise Err(1, '验证码错误或已过期')
    del SMS[m]


def h_login(u, p):
    req(p, 'mobile', 'password')
    u = USERS.get(sval(p, 'mobile'))
    if not u:
        raise Err(1, '账号不存在')
    if u['pwd'] != pw(p['password']):
        raise Err(1, '账号或密码错误')
    u['signIn'] += 1
    return login_result(u)


def h_send_sms(u, p):
    m, kind = sval(p, 'mobile'), sval(p, 'smsNo')
    if not PHONE.fullmatch(m):
        raise Err(1, '请输入正确的手机号')
    if kind in ('101', '104') and (m in USERS) == (kind == '101'):
        raise Err(1, '该手机号已注册' if kind == '101' else '该手机号未注册')
    code = '%06d' % random.randrange(10 ** 6)
    SMS[m], LAST[m] = (code, now()), code
    log('SMS code %s to %s (smsNo %s)' % (LAST[m], m, kind))
    return ''


def h_register(u, p):
    req(p, 'name', 'companyNo', 'mobile', 'verificationCode')
    m = sval(p, 'mobile')
    if m in USERS or not company(p['companyNo']):
        raise Err(1, '该手机号已注册' if m in USERS else '快递公司不存在')
    check_code(m, p['verificationCode'])
    return login_result(add_user(m, sval(p, 'name'), p['companyNo'], sval(p, 'provinceCode'), sval(p, 'cityCode'),
                                 p.get('password')))


def h_forget(u, p):
    req(p, 'mobile', 'verificationCode', 'password')
    u = USERS.get(sval(p, 'mobile'))
    if not u:
        raise Err(1, '该手机号未注册')
    check_code(u['mobile'], p['verificationCode'])
    u['pwd'] = pw(p['password'])
    return ''


def h_update_mobile(u, p):
    req(p, 'mobile', 'verificationCode')
    m = sval(p, 'mobile')
    if m in USERS:
        raise Err(1, '该手机号已注册')
    check_code(m, p['verificationCode'])
    del USERS[u['mobile']]
    u['mobile'] = m
    USERS[m] = u
    return ''


def h_update_password(u, p):
    req(p, 'password')
    u['pwd'] = pw(p['password'])
    return ''


def h_cancel_account(u, p):
    if any(o['status'] in (-1, 0) for o in my_orders(u)):
        raise Err(1, '有未完成的订单，暂不能注销')
    del USERS[u['mobile']], UID[u['id']]
    for t in [t for t, i in TOKENS.items() if i == u['id']]:
        del TOKENS[t]
    return ''


def h_userinfo(u, p):
    return dict(profile(u), agencyId=u['tradeId'], province=area_name(u['provinceCode']),
                city=area_name(u['cityCode']), provinceCode=u['provinceCode'], cityCode=u['cityCode'],
                companyName=(company(u['companyNo']) or {}).get('companyName'), userNo='C%06d' % u['id'])


def h_update_info(u, p):
    if sval(p, 'companyNo') and not company(p['companyNo']):
        raise Err(1, '快递公司不存在')
    for k in ('name', 'companyNo', 'provinceCode', 'cityCode'):
        u[k] = sval(p, k) or u[k]
    return ''


def h_bind(u, p):
    u['tradeId'] = min(LOCKERS.values(), key=lambda lk: dist(lk, p))['tradeId']
    return ''


def h_home(u, p):
    c, w = counts(u), u['wallet']
    return dict(accountInfo=dict(amount=w['amount'], gaveAmount=w['gave'], freeTicket=w['ticket'],
                                 sumAmount=round(w['amount'] + w['gave'], 2)),
                orderInfo=dict(awaitRecycle=c['limit'], exception=c['exception'], notFinish=c['notGet']))


def h_sign_set(u, p):
    if sval(p, 'tableField') not in u['ack']:
        raise Err(400, '参数错误: tableField')
    u['ack'][p['tableField']] = int(num(p, 'status') == 1)
    return ''


# ---------------------------------------------------------------- lockers
def h_nearby(u, p, lease=False):
    c, rows, kind = sval(p, 'content'), [], sval(p, 'type')
    for lk in LOCKERS.values():
        m, subs = dist(lk, p), lk['subs'].values()
        mine = [s for s in subs if lessee(s) == u['id']]
        if c and c not in lk['lockerName'] + lk['lockerNo'] + lk['address'] or lease and not (
                mine if kind == '2' else lk['isLease'] and any(lessee(s) in (None, u['id']) for s in subs)):
            continue
        v = locker_view(lk, u, m)
        if lease:
            v.update(distance=m, leaseTag=int(bool(mine)),
                     leaseInfo=[dict(type=s['type'], subNo=s['subNo'], status=int(s in mine)) for s in subs])
        rows.append((m, v))
    return paged([v for _, v in sorted(rows, key=lambda x: x[0])], p)


def h_lockerinfo(u, p):
    """Read as CabinetMode and as LockerInfo (appointmentInfo is LockerInfo's list)."""
    lk, groups, lv = locker(p.get('lockerNo')), {}, []
    for b in my_reserved(lk, u):
        groups.setdefault(b['size'], []).append(b)
    for a in lk['appointment']:
        lv.append(dict(timeLevel=a['timeLevel'], isSelect=False))
        for size, n in SIZES.items():
            lv[-1].update({n + 'boxPrice': a['prices'].get(n, 0), n + 'boxSum': len(public_free(lk, size))})
    return dict(locker_view(lk, u), appointmentInfo=lv, appointmentBoxsInfo=[
        dict(boxNo=g[0]['boxNo'], lockerNo=lk['lockerNo'], num=len(g), size=s, timeoutAt=fmt(min(b['until'] for b in g)))
        for s, g in sorted(groups.items())])


def h_lease_info(u, p):
    lk = locker(p.get('lockerNo'))
    m, subs = dist(lk, p), lk['subs'].values()
    return dict(locker_view(lk, u, m), distance=m, leaseTag=int(any(lessee(s) == u['id'] for s in subs)), leaseDetails=dict(
        lease=[sub_view(lk, s, u) for s in subs if lessee(s) == u['id']], leasePrice=lk['leasePrice'],
        leisure=[sub_view(lk, s, u) for s in subs if not lessee(s)] if lk['isLease'] else []))


def h_lease(u, p):
    lk, months, subs = locker(p.get('lockerNo')), num(p, 'month'), p.get('subNos') or []
    subs = [x for x in re.split(r'[,\s\[\]]+', subs) if x] if isinstance(subs, str) else subs
    if not lk['isLease'] or months < 1 or not subs:
        raise Err(400, '参数错误')
    ss = [lk['subs'].get(int(n)) for n in subs]
    for n, s in zip(subs, ss):
        if not s or lessee(s) not in (None, u['id']):
            raise Err(1, '%s号柜%s' % (n, '已被他人租用' if s else '不存在'))
    charge(u, sum(lk['leasePrice']['mainPrice' if s['type'] == 1 else 'deputyPrice'] for s in ss) * months, 6,
           'Z%d' % nid(), '柜子整租 %s %d个月' % (lk['lockerName'], months), n=len(ss))
    for s in ss:
        s['lessee'], s['until'] = u['id'], max(s['until'], now()) + months * 30 * 86400
    return ''


def h_appoint(u, p):
    lk, picks = locker(p.get('lockerNo')), []
    lvl = next((a for a in lk['appointment'] if a['timeLevel'] == num(p, 'time')), None)
    if not lk['appointmentTag'] or not lvl:
        raise Err(1, '该柜不支持此预约时长')
    for it in p.get('boxs') or []:
        size, n = int(it.get('size') or 0), int(it.get('number') or it.get('use_sum') or 0)
        if n > 0:
            if size not in SIZES or len(public_free(lk, size)) < n:
                raise Err(1, '%s可预约数量不足' % SIZE_CN.get(size, '箱格'))
            picks += public_free(lk, size)[:n]
    if not picks:
        raise Err(400, '至少选择一个箱格')
    charge(u, sum(lvl['prices'][SIZES[b['size']]] for b in picks), 2, 'Y%d' % nid(),
           '预约箱格 %s %d个%d小时' % (lk['lockerName'], len(picks), lvl['timeLevel']), n=len(picks))
    for b in picks:
        b.update(state='reserved', owner=u['id'], since=now(), until=now() + lvl['timeLevel'] * 3600)
    return ''


def h_book(u, p):
    lst = sorted(BOOK.get(num(p, 'residentialId'), []), key=lambda e: -e['times'])
    return dict(mobileAddressVos=[{k: v for k, v in e.items() if k != 'userName'} for e in lst if e['userAddress']],
                mobileNameVos=[e for e in lst if e['userName']])


def h_book_add(u, p):
    if not PHONE.fullmatch(sval(p, 'userMobile')):
        raise Err(1, '手机号格式不正确')
    book_add(num(p, 'residentialId') or locker(p.get('lockerNo'))['residentialId'], p['userMobile'], sval(p, 'userName'))
    return ''


def tips(u, p):
    req(p, 'orderNo')
    no, lk = sval(p, 'orderNo'), locker(p.get('lockerNo'))
    w, n = D['waybills'].get(no, {}), sum(awaiting(o) for o in my_orders(u, lk['lockerNo']))
    t = ['该单号已在柜中，请勿重复投递'] if any(o['orderNo'] == no and o['status'] in (-1, 0) for o in ORDERS.values()) else []
    m = w.get('mobile') if w.get('privacy') else None
    return dict(orderNo=no, tips=t + (['该柜有%d件待回收快件' % n] if n else []),
                companyNo=next((c for pre, c in D['companyPrefixes'] if no.upper().startswith(pre)), ''),
                privacy=dict(privacy=int(bool(m)), privacyType=int(bool(m)), mobile=m, topThree=m and m[:3],
                             lastFour=m and m[-4:], message=m and '隐私面单，请核对收件人手机号', forceProxy=0),
                intercept=dict(type=w['intercept'], errmsg=w.get('msg', '')) if w.get('intercept') else None)


def precheck(lk, u, size=0):
    sn, w, n = size_numer(lk, u), u['wallet'], SIZES.get(size)
    res = dict(ok=False, onLine=int(lk['online']), openResult=lk['openResult'])
    if not lk['online']:
        return dict(res, code=1, reason='柜机离线，暂不能投递')
    if not (sn[n + 'boxSum'] if n else any(sn[x + 'boxSum'] for x in SIZES.values())):
        return dict(res, code=2, reason='没有可用的空箱格')
    if n and not sn['lease' + n.capitalize() + 'boxSum'] and not w['ticket'] and w['amount'] + w['gave'] < lk['prices'][n]:
        return dict(res, code=3, reason='余额不足，请充值')
    return dict(res, ok=True, code=0, reason='')


def v2_result(u, o, st, waited, replay=False, **perf):
    return dict(orderNo=o['orderNo'], orderId=o['id'], boxSize=o['size'], boxNo=BOXES[o['boxId']]['boxNo'],
                userPhone=o['userPhone'], replay=replay, waitMs=waited, openStatus=st, openVia='hold' if st else 'none',
                boxRemain=size_numer(LOCKERS[o['lockerNo']], u), serverPerf=dict(perf, waitMs=waited))


def h_v2_deliver(u, p):
    t0, rid, replay = time.time(), sval(p, 'requestId'), False
    if sval(p, 'retryOrderId'):  # reopen the box of an order created before
        o = own(u, p, 'retryOrderId')
        need(o, -1)
        open_box(o, '101')
    elif rid in V2REQ:  # the same request again: same order, no second box
        o, replay = ORDERS[V2REQ[rid]], True
    else:
        o = create_order(u, p)
        V2REQ[rid or o['id']] = o['id']
    made = int((time.time() - t0) * 1000)
    return v2_result(u, o, *wait_open(o, '101', num(p, 'holdMs', 4000)), replay=replay, createMs=made)


def h_v2_cancel_open(u, p):
    o = own(u, p, 'orderId')
    need(o, -1, 0)
    open_box(o, '103')
    return v2_result(u, o, *wait_open(o, '103', num(p, 'holdMs', 4000)))


def h_v2_complete(u, p):
    o, action = own(u, p, 'orderId'), sval(p, 'action')
    if action not in ('done', 'cancel'):
        raise Err(400, '参数错误: action')
    need(o, -1, 0)
    if action == 'cancel':
        cancel(o)
    elif o['status'] == -1:
        store(o)
    return dict(order=order_view(o), boxRemain=size_numer(LOCKERS[o['lockerNo']], u))


# ---------------------------------------------------------------- order actions
def act(states, kind=None, fn=None):
    """Handler for a one-order action: check the order's state, optionally open its box, apply fn."""
    def h(u, p):
        o = own(u, p)
        need(o, *states)
        if kind:
            open_box(o, kind)
        return (fn(u, o, p) if fn else None) or ''
    return h


def h_cancel(u, p):
    o = own(u, p)
    need(o, -1, 0)
    if num(p, 'openBox') == 1:
        open_box(o, '103')
    cancel(o, num(p, 'boxFailure') == 1)
    return ''


def resend(u, o, p):
    charge(u, D['smsPrice'], 4, o['orderNo'], '重发短信 ' + o['orderNo'])
    notify(o)


def redeliver(u, o, p):
    charge(u, D['smsPrice'], 4, o['orderNo'], '重投 ' + o['orderNo'])
    o.update(isLimit=0, redeliver=o['redeliver'] + 1)
    op(o, 304, True)
    store(o)  # new store time, pickup code and SMS


def change_phone(u, o, p):
    if not PHONE.fullmatch(sval(p, 'userPhone')):
        raise Err(1, '手机号格式不正确')
    o['userPhone'] = o['smsUserPhone'] = p['userPhone']
    notify(o)


def sign(u, o, p):
    if num(p, 'orderStatus') not in (1, 2):
        raise Err(400, '参数错误: orderStatus')
    finish(o, num(p, 'orderStatus'))


def h_onekey_sms(u, p):
    lst = [o for o in my_orders(u, sval(p, 'lockerNo')) if o['status'] == 0 and (sval(p, 'orderStatus') != '-10' or awaiting(o))]
    if not lst:
        raise Err(1, '没有需要发送短信的快件')
    charge(u, D['smsPrice'] * len(lst), 4, 'S%d' % nid(), '一键重发短信%d条' % len(lst), n=len(lst))
    for o in lst:
        notify(o)
    return '已发送%d条' % len(lst)


def match(o, p):
    st, c, way, b = sval(p, 'status'), sval(p, 'content'), sval(p, 'searchWay'), BOXES[o['boxId']]['boxNo']
    ok = {'': o['status'] not in (-1, 3), '0': o['status'] == 0, '-10': awaiting(o), '-12': o['status'] in (1, 4),
          '-13': o['status'] in (2, 5), '-11': o['status'] == -2}.get(st, str(o['status']) == st)
    if c:  # searchWay 1 phone or its tail, 3 waybill or its tail, 4 pickup code, 5 box number
        ok = ok and (o['userPhone'].endswith(c) if way == '1' else o['orderNo'].endswith(c) if way == '3' else
                     o['code'] == c if way == '4' else b == c if way == '5' else
                     any(c in (x or '') for x in (o['userPhone'], o['orderNo'], o['code'], b)))
    for k, t in (('store', o['storeTime']), ('pick', o['pickTime'])):
        s, e = sval(p, k + 'StartDate')[:10], sval(p, k + 'EndDate')[:10]
        if (s or e) and not t or s and day(t) < s or e and day(t) > e:
            return False
    return ok and (sval(p, 'type') != '1' or day(o['storeTime']) == day(now()))


def h_send_record(u, p):
    c, rows = sval(p, 'content'), []
    for lk in LOCKERS.values():
        k = counts(u, lk['lockerNo'])
        if my_orders(u, lk['lockerNo']) and not (c and c not in lk['lockerName'] + lk['lockerNo']) and \
                (sval(p, 'type') != '1' or k['todaySend'] or k['todayGet']):
            rows.append(dict(k, **{x: lk[x] for x in 'id lockerNo lockerName address residentialName residentialId '
                                   'tradeId latitude longitude'.split()}, agencyId=lk['tradeId'], status=int(lk['online'])))
    return dict(list=paged(rows, p)['list'])


# ---------------------------------------------------------------- wallet
def h_wallet(u, p):
    w = u['wallet']
    return dict(id=u['id'], courierId=u['id'], amount=w['amount'], gaveAmount=w['gave'], freeTicket=w['ticket'],
                sumAmount=round(w['amount'] + w['gave'], 2), appPayMethod=D['payMethod'], status=1, createdAt=fmt(u['created']))


def h_records(u, p):
    t = sval(p, 'type')
    pg = paged([dict({k: r[k] for k in 'orderNo gaveAmount freeTicket type amount remark payType'.split()}, time=fmt(r['ts']))
                for r in reversed(u['records']) if not t or r['type'] in (INC if t == '1' else DEC)], p)
    return dict(page=pg['page'], pages=pg['pages'], list=pg['list'])


def h_recharge(u, p):
    it = next((i for i in D['rechargeItems'] if i['id'] == num(p, 'rechargeItemId')), None)
    if not it:
        raise Err(1, '充值项不存在')
    no = 'R%s%d' % (time.strftime('%Y%m%d%H%M%S'), nid())
    PAYS[no] = dict(orderNo=no, cid=u['id'], item=it, status='pending')
    log('recharge %s pending: %s yuan for %s' % (no, it['rechargeAmount'], u['mobile']))
    pay = dict(appid='wx_standin', partnerid='1900000000', prepayid='wx' + no, package='Sign=WXPay',
               noncestr=secrets.token_hex(8), timestamp=str(int(now())))
    pay['sign'] = hashlib.md5('&'.join('%s=%s' % kv for kv in sorted(pay.items())).encode()).hexdigest().upper()
    return json.dumps(dict(pay, orderNo=no))


def h_transfer(u, p):
    req(p, 'reciprocalCourierMobile', 'money')
    to, money, no = USERS.get(sval(p, 'reciprocalCourierMobile')), round(num(p, 'money', 0.0, float), 2), 'T%d' % nid()
    if not to or to is u or money <= 0:
        raise Err(1, '对方账号不存在' if not to else '不能转给自己' if to is u else '转账金额错误')
    if u['wallet']['amount'] + 1e-9 < money:
        raise Err(402, '余额不足，请充值')
    for a, typ, sign_, text in ((u, -3, -1, '转给' + to['mobile']), (to, -2, 1, '来自' + u['mobile'])):
        a['wallet']['amount'] = round(a['wallet']['amount'] + sign_ * money, 2)
        rec(a, typ, no, sval(p, 'remark') or text, amount=money, payType=3)
    return ''


def in_range(u, p):
    s, e = sval(p, 'startDate')[:10], sval(p, 'endDate')[:10]
    if not (s and e):
        y, m = num(p, 'year'), num(p, 'month')
        y, m = (y, m) if y and 1 <= m <= 12 else time.localtime()[:2]
        s, e = '%04d-%02d-01' % (y, m), '%04d-%02d-%02d' % (y, m, calendar.monthrange(y, m)[1])
    return [r for r in u['records'] if s <= day(r['ts']) <= e]


def h_month_summary(u, p):
    rs, d = in_range(u, p), {}
    for name, t in (('delivery', 1), ('reserve', 2), ('rent', 6), ('smsNet', 4)):  # SMS refunds (5) count against 4
        for k, f in (('Amount', 'amount'), ('GaveAmount', 'gaveAmount')):
            d[name + k] = round(sum(r[f] * (-1 if r['type'] == 5 else 1) for r in rs if r['payType'] != 4 and
                                    (r['type'] == t or t == 4 and r['type'] == 5)), 2)
            d['total' + k] = round(d.get('total' + k, 0) + d[name + k], 2)
        d[name + 'OrderCount'] = sum(r['n'] for r in rs if r['type'] == t)
    d['totalOrderCount'] = d['deliveryOrderCount'] + d['reserveOrderCount']
    d['rechargeAmount'] = round(sum(r['amount'] for r in rs if r['type'] == 0), 2)
    d['orderFreeTicket'] = sum(1 for r in rs if r['type'] == 1 and r['payType'] == 4)
    return d


def h_month_daily(u, p):
    days = {}
    for r in (r for r in in_range(u, p) if r['type'] == 1):
        d = days.setdefault(day(r['ts']), dict(statDate=day(r['ts']), orderPrincipalAmount=0, orderGaveAmount=0,
                                               orderCount=0, orderFreeTicket=0))
        t = r['payType'] == 4
        d.update(orderCount=d['orderCount'] + 1, orderFreeTicket=d['orderFreeTicket'] + t,
                 orderPrincipalAmount=round(d['orderPrincipalAmount'] + (0 if t else r['amount']), 2),
                 orderGaveAmount=round(d['orderGaveAmount'] + r['gaveAmount'], 2))
    return [days[k] for k in sorted(days)]


def h_month_recharge(u, p):
    pg = paged([dict(amount=r['amount'], gaveAmount=r['gaveAmount'], freeTicket=r['freeTicket'], orderNo=r['orderNo'],
                     payTime=fmt(r['ts']), payType=r['payType']) for r in reversed(in_range(u, p)) if r['type'] == 0], p, 20)
    return dict(list=pg['list'], pages=pg['pages'])


# ---------------------------------------------------------------- feedback, diag logs, OSS, hooks
def h_fb_submit(u, p):
    req(p, 'content')
    keys, t = p.get('imageKeys') or [], num(p, 'type', 3)
    att = [(1, k) for k in (keys.split(',') if isinstance(keys, str) else keys) if k] + \
        [(m, sval(p, k)) for m, k in ((2, 'videoKey'), (3, 'logKey')) if sval(p, k)]
    FEEDBACK.append(dict(id=nid(), cid=u['id'], type=t, typeStr={1: '建议', 2: 'Bug'}.get(t, '其他'), content=p['content'],
                         contactName=u['name'], contactInfo=sval(p, 'contactInfo'), status=0, hasReply=0, unread=False,
                         createdAt=fmt(now()), replyAttaches=[], client={k: sval(p, k) for k in ('appVersion', 'deviceModel')},
                         attaches=[dict(id=nid(), mediaType=m, url='%s/%s/%s' % (BASE, BUCKET, k)) for m, k in att]))
    return ''


def fb_view(f):
    return {k: v for k, v in f.items() if k not in ('cid', 'client')}


def h_fb_detail(u, p):
    f = next((f for f in FEEDBACK if f['id'] == num(p, 'id') and f['cid'] == u['id']), None)
    if not f:
        raise Err(404, '反馈不存在')
    v, f['unread'] = fb_view(f), False
    return v


def h_diag_report(u, p):
    req(p, 'recordId', 'ossKey')
    d = next((d for d in DIAG if d['id'] == num(p, 'recordId') and d['cid'] == u['id']), None)
    if not d:
        raise Err(404, '日志请求不存在')
    d.update(status='done', ossKey=p['ossKey'], uploaded=p['ossKey'] in OSS)
    return ''


def h_sts(u, p):
    return dict(accessKeyId='STS.' + secrets.token_hex(8), accessKeySecret=secrets.token_hex(16),
                securityToken=secrets.token_hex(32), endpoint=BASE, bucketName=BUCKET,
                expiration=time.strftime('%Y-%m-%dT%H:%M:%SZ', time.gmtime(now() + 3600)))


def hk_pay(u, p):
    po = PAYS.get(sval(p, 'orderNo'))
    if not po:
        raise Err(404, '充值单不存在')
    if po['status'] == 'pending':
        c, it = UID[po['cid']], po['item']
        w = c['wallet']
        w['amount'], w['gave'] = round(w['amount'] + it['rechargeAmount'], 2), round(w['gave'] + it['gaveAmount'], 2)
        w['ticket'] += it['freeTicket']
        rec(c, 0, po['orderNo'], '钱包充值', it['rechargeAmount'], it['gaveAmount'], it['freeTicket'], payType=2)
        po['status'] = 'paid'
    return po['status']


def hk_pickup(u, p):
    o = ORDERS.get(num(p, 'id'))
    if not o or o['status'] != 0 or o['isLimit']:
        raise Err(1, '该件不能取出')
    finish(o, 1)
    return ''


def hk_age(u, p):
    o = ORDERS.get(num(p, 'id'))
    if not o:
        raise Err(404, '订单不存在')
    for k in ('created', 'storeTime', 'openTime', 'pickTime'):
        o[k] = o[k] and o[k] - num(p, 'hours') * 3600
    return ''


def hk_reply(u, p):
    f = next((f for f in FEEDBACK if f['id'] == num(p, 'id')), None)
    if not f:
        raise Err(404, '反馈不存在')
    f.update(status=1, hasReply=1, unread=True, replyContent=sval(p, 'content') or '已处理', replyAt=fmt(now()))
    return ''


def hk_diag(u, p):
    if sval(p, 'mobile') not in USERS:
        raise Err(404, '账号不存在')
    DIAG.append(dict(id=nid(), cid=USERS[p['mobile']]['id'], dateStr=sval(p, 'dateStr') or None, status='pending'))
    return dict(recordId=DIAG[-1]['id'])


# ---------------------------------------------------------------- the handler table
# (RxhttpApi name(s), path after /delivery-man/, handler, 1 = no token needed). Any method is accepted;
# the docstring gives the app's method for the new paths, endpoints.txt for the others.
CO, LO, AU, W = 'courier-locker-order/', 'locker/', 'app-user/', 'wallet/'
TABLE = [
    ('login', AU + 'password-login-courier', h_login, 1),
    ('Register', AU + 'courier-register', h_register, 1),
    ('sendSms', 'sms/sms/send', h_send_sms, 1),
    ('forgetPassword', AU + 'forget-password', h_forget, 1),
    ('companyList', 'express-company/company-list', lambda u, p: D['companies'], 1),
    ('THREE_AREA', 'area/three-level', lambda u, p: D['areas'], 1),
    ('newversion', 'app-version/new-version', lambda u, p: dict(D['version'], url=BASE + '/files/app-release.apk'), 1),
    ('updateCourierPhone', 'courier/update-mobile', h_update_mobile, 0),
    ('updateCourierPassword', 'courier/update-password', h_update_password, 0),
    ('cancelAccount', AU + 'cancel-account', h_cancel_account, 0),
    ('userinfo', AU + 'courier-user-info', h_userinfo, 0),
    ('homeInfo', AU + 'my-data-info', h_home, 0),
    ('updateCourierInfo', 'courier/update-courier-info', h_update_info, 0),
    ('bindingTrade', 'courier/binding-trade', h_bind, 0),
    ('companyNo', 'express-company/company-no', lambda u, p: D['companies'], 0),
    ('bannerList', 'app-banner/banner-list',
     lambda u, p: [dict(b, url='%s/files/banner-%d.png' % (BASE, b['id'])) for b in D['banners']], 0),
    ('signSwitchGet', 'sign-switch/get',
     lambda u, p: [dict(tableField=k, companyName=n, logo='', status=u['ack'][k]) for k, n in D['ackSwitches']], 0),
    ('signSwitchSet', 'sign-switch/set', h_sign_set, 0),
    ('TODAY_ORDER_DATA', LO + 'today-order-num',
     lambda u, p: dict(todaySend=counts(u)['todaySend'], todayPick=counts(u)['todayGet']), 0),
    ('nearby_locker', LO + 'nearby-locker', h_nearby, 0),
    ('lockerinfo', LO + 'locker-info', h_lockerinfo, 0),
    ('updateBoxNum', LO + 'locker-box-num', lambda u, p: locker_view(locker(p.get('lockerNo')), u), 0),
    ('countAwaitRecycle', LO + 'count-await-recycle',
     lambda u, p: sum(awaiting(o) for o in my_orders(u, locker(p.get('lockerNo'))['lockerNo'])), 0),
    ('nearbyLeaseLocker', LO + 'nearby-lease-locker', lambda u, p: h_nearby(u, p, True), 0),
    ('lease_locker_info', LO + 'lease-locker-info', h_lease_info, 0),
    ('lease_locker', LO + 'lease-locker', h_lease, 0),
    ('appointment_box', LO + 'appointment-box', h_appoint, 0),
    ('get_residential_mobile_v3', CO + 'v3/get-residential-mobile', h_book, 0),
    ('submitCourierMobile', CO + 'submit-courier-mobile', h_book_add, 0),
    ('order_tips', CO + 'order-tips', tips, 0),
    ('courierlockerorder', CO + 'create-order', lambda u, p: order_view(create_order(u, p)), 0),
    ('appointmentorder', CO + 'create-appointment-order', lambda u, p: order_view(create_order(u, p, True)), 0),
    ('openboxresult', CO + 'open-box-result', lambda u, p: own(u, p)['opens'].get(sval(p, 'type') or '101', '2'), 0),
    ('reloadopenbox, reloadOpenBox', CO + 'reload-open-box', act((-1, 0), '101'), 0),
    ('confirmUnboxing', CO + 'store-box-open', act((-1,), fn=lambda u, o, p: o.update(openTime=o['openTime'] or now())), 0),
    ('sendsuccess', CO + 'send-success', act((-1, 0), fn=lambda u, o, p: o['status'] == -1 and store(o)), 0),
    ('cancelorder', CO + 'cancel-order', h_cancel, 0),
    ('cancel_order_openbox', CO + 'cancel-order-open-box', act((-1, 0), '103'), 0),
    ('recycleorder', CO + 'recycle-order', act((0, -2), '104'), 0),
    ('recycleSuccess', CO + 'open-box-success', act((0, -2, 2), fn=lambda u, o, p: o['status'] != 2 and finish(o, 2)), 0),
    ('openCheck', CO + 'open-check', act((0, -2), '106'), 0),
    ('signOrder', CO + 'sign-order', act((0, -2), fn=sign), 0),
    ('interceptOrder', CO + 'intercept-order', act((0,), fn=lambda u, o, p: o.update(isLimit=1)), 0),
    ('releaseOrder', CO + 'release-order', act((0,), fn=lambda u, o, p: o.update(isLimit=0)), 0),
    ('oneKeySend', CO + 'one-key-send', act((0,), fn=redeliver), 0),
    ('reloadsendSms', LO + 'reload-send-sms', act((0,), fn=resend), 0),
    ('onekeySendSMS', LO + 'one-key-reload-send-sms', h_onekey_sms, 0),
    ('updateUserPhone', LO + 'update-user-phone', act((0,), fn=change_phone), 0),
    ('updateOrderPhoto', CO + 'update-order-photo',
     act((-2, -1, 0, 1, 2, 3, 4, 5), fn=lambda u, o, p: o.update(orderPhoto=sval(p, 'orderPhoto'))), 0),
    ('recordInterception', CO + 'intercept-return',
     lambda u, p: INTERCEPTS.append(dict(p, cid=u['id'], at=fmt(now()))) or '', 0),
    ('orderinfo', LO + 'order-info', lambda u, p: order_view(own(u, p)), 0),
    ('unfinishedOrdersV2', CO + 'unfinished-orders-timestamp', lambda u, p: dict(
        list=[order_view(o) for o in my_orders(u, sval(p, 'lockerNo')) if o['status'] == -1][:num(p, 'limit', 50)],
        timestamp=int(now())), 0),
    ('unfinishedOrders', CO + 'unfinished-orders',
     lambda u, p: [order_view(o) for o in my_orders(u, sval(p, 'lockerNo')) if o['status'] == -1], 0),
    ('orders', LO + 'sendRecord', h_send_record, 0),
    ('orders_history', LO + 'sendRecordInfo',
     lambda u, p: paged([order_view(o) for o in my_orders(u, sval(p, 'lockerNo')) if match(o, p)], p), 0),
    ('historyOrder', CO + 'history-order', lambda u, p: [
        order_view(o) for o in my_orders(u) if o['status'] != -1 and o['orderNo'].endswith(sval(p, 'orderNo'))
        and day(o['created']).startswith(sval(p, 'yearMonth'))], 0),
    ('v2Config', CO + 'v2/config', lambda u, p: dict(deliverVersion=2, holdMs=4000, autoCompleteSec=D['autoCompleteSec'],
                                                           precheck=precheck(locker(p.get('lockerNo')), u)), 0),
    ('v2Prepare', CO + 'v2/prepare',
     lambda u, p: dict(tips(u, p), precheck=precheck(locker(p.get('lockerNo')), u, num(p, 'size'))), 0),
    ('v2Deliver', CO + 'v2/deliver', h_v2_deliver, 0),
    ('v2CancelOpen', CO + 'v2/cancel-open', h_v2_cancel_open, 0),
    ('v2Complete', CO + 'v2/complete', h_v2_complete, 0),
    ('v2Perf', CO + 'v2/perf', lambda u, p: PERF.append(dict(p, cid=u['id'], at=now())) or '', 0),
    ('walletinfo', W + 'wallet-info', h_wallet, 0),
    ('walletrecord', W + 'wallet-record', h_records, 0),
    ('discountinfo', W + 'recharge-discount-info',
     lambda u, p: json.dumps([dict(i, createdAt=START) for i in D['rechargeItems']], ensure_ascii=False), 0),
    ('appPayMethod', W + 'get-pay-method', lambda u, p: D['payMethod'], 0),
    ('rechargeapp', W + 'recharge-app-v2', h_recharge, 0),
    ('transferAccounts', W + 'transfer-accounts', h_transfer, 0),
    ('monthlySummary', 'monthly/summary', h_month_summary, 0),
    ('monthlyOrderDaily', 'monthly/order-daily', h_month_daily, 0),
    ('monthlyRechargeDetail', 'monthly/recharge-detail', h_month_recharge, 0),
    ('feedbackList', 'feedback/list',
     lambda u, p: paged([fb_view(f) for f in reversed(FEEDBACK) if f['cid'] == u['id']], p), 0),
    ('feedbackDetail', 'feedback/detail', h_fb_detail, 0),
    ('feedbackSubmit', 'feedback/submit', h_fb_submit, 0),
    ('diagLogPending', 'diag-log/pending', lambda u, p: [
        dict(recordId=d['id'], dateStr=d['dateStr']) for d in DIAG if d['cid'] == u['id'] and d['status'] == 'pending'], 0),
    ('diagLogReport', 'diag-log/report', h_diag_report, 0),
    ('ossFileUploadToken', 'storage/storage/aliyun-sts-token', h_sts, 0),
    ('(test hook)', '__standin/sms', lambda u, p: LAST.get(sval(p, 'mobile')), 1),
    ('(test hook)', '__standin/pay', hk_pay, 1),
    ('(test hook)', '__standin/pickup', hk_pickup, 1),
    ('(test hook)', '__standin/age', hk_age, 1),
    ('(test hook)', '__standin/reply', hk_reply, 1),
    ('(test hook)', '__standin/diag', hk_diag, 1),
]
ROUTES = {path: (fn, pub) for _, path, fn, pub in TABLE}


# ---------------------------------------------------------------- HTTP, OSS objects, files, WebSocket relay
def png(w, h, rgb):
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress((b'\0' + bytes.fromhex(rgb) * w) * h)) + chunk(b'IEND', b''))


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def log_message(self, *a):
        pass

    def do_GET(self):
        url = urlsplit(self.path)
        path, n, ctype, hdrs, note = url.path, int(self.headers.get('Content-Length') or 0), 'text/html; charset=utf-8', (), ''
        raw, vhost = self.rfile.read(n) if n else b'', (self.headers.get('Host') or '').startswith(BUCKET + '.')
        if vhost or path.startswith('/%s/' % BUCKET):
            code, body, ctype, hdrs = self.oss(unquote(path[1:] if vhost else path[len(BUCKET) + 2:]), raw)
        elif path == '/files/app-release.apk':  # an empty zip archive stands for the update package
            code, body, ctype = 200, b'PK\x05\x06' + b'\0' * 18, 'application/vnd.android.package-archive'
        elif re.fullmatch(r'/files/banner-\d+\.png', path) and any(b['id'] == int(path[14:-4]) for b in D['banners']):
            code, body, ctype = 200, png(750, 300, next(b['color'] for b in D['banners'] if b['id'] == int(path[14:-4]))), 'image/png'
        elif path.startswith('/logo/') and path.endswith('.html'):
            t = os.path.basename(path)[:-5]
            t = html.escape({'ServiceAgreement': '用户协议', 'PrivacyPolicy': '隐私政策'}.get(t, t))
            code, body = 200, ('<!DOCTYPE html><meta charset="utf-8"><title>%s</title><h1>%s</h1>'
                               '<p>本页由本地替身服务提供，仅用于测试与本地运行。</p>' % (t, t)).encode()
        else:
            code, env = self.api(path, url.query, raw)
            body, ctype, note = json.dumps(env, ensure_ascii=False).encode(), 'application/json; charset=utf-8', \
                ' errno %s %s' % (env['errno'], env['errmsg'])
        log('%s %s -> %d%s' % (self.command, self.path, code, note.rstrip()))
        self.send_response(code)
        for k, v in (('Content-Type', ctype), ('Content-Length', str(len(body)))) + hdrs:
            self.send_header(k, v)
        self.end_headers()
        if self.command != 'HEAD':
            self.wfile.write(body)

    do_POST = do_PUT = do_HEAD = do_DELETE = do_GET

    def oss(self, key, raw):
        rid, xml = ('x-oss-request-id', secrets.token_hex(12)), 'application/xml'
        with LOCK:
            if self.command == 'PUT':
                if not self.headers.get('Authorization'):
                    return 403, b'<Error><Code>AccessDenied</Code></Error>', xml, (rid,)
                OSS[key] = (raw, self.headers.get('Content-Type') or 'application/octet-stream')
                log('OSS stored %s (%d bytes)' % (key, len(raw)))
            if key in OSS:
                etag = ('ETag', '"%s"' % hashlib.md5(OSS[key][0]).hexdigest().upper())
                return (200, b'', xml, (etag, rid)) if self.command == 'PUT' else (200,) + OSS[key] + ((etag, rid),)
        return 404, b'<Error><Code>NoSuchKey</Code></Error>', xml, (rid,)

    def api(self, path, query, raw):
        name, p = path[14:] if path.startswith('/delivery-man/') else path.lstrip('/'), dict(parse_qsl(query))
        if raw:
            text = raw.decode('utf-8', 'replace')
            if 'json' in (self.headers.get('Content-Type') or '') or text.lstrip()[:1] == '{':
                try:
                    b = json.loads(text)
                except ValueError:
                    return 400, dict(errno=400, errmsg='请求体不是合法的JSON', data=None)
                p.update(b if isinstance(b, dict) else {})
            else:
                p.update(parse_qsl(text, keep_blank_values=True))
        fn, pub = ROUTES.get(name, (None, 1))
        if not fn:
            return 404, dict(errno=404, errmsg='接口不存在: ' + name, data=None)
        tok = (self.headers.get('token') or self.headers.get('Authorization') or '').replace('Bearer ', '').strip()
        with LOCK:
            sweep()
            u = UID.get(TOKENS.get(tok))
            if not pub and not u:
                return 200, dict(errno=401, errmsg='登录状态已失效，请重新登录', data=None)
            try:
                return 200, dict(errno=0, errmsg='', data=fn(u, p))
            except Err as e:
                return 200, dict(errno=e.errno, errmsg=e.msg, data=None)
            except (TypeError, ValueError, AttributeError, KeyError) as e:
                log('bad request %s: %r' % (name, e))
                return 200, dict(errno=400, errmsg='参数错误', data=None)


def ws_client(c):
    """One MQTT-over-WebSocket client: handshake, then its frames <-> the broker's TCP byte stream."""
    f, b = c.makefile('rb'), None

    def down():
        try:
            for d in iter(lambda: b.recv(65536), b''):
                n = len(d)
                c.sendall(b'\x82' + (bytes([n]) if n < 126 else b'\x7e' + struct.pack('>H', n) if n < 65536
                                      else b'\x7f' + struct.pack('>Q', n)) + d)
        except OSError:
            pass
        c.close()
    try:
        h = {k.strip().lower(): v.strip() for k, _, v in
             (x.decode('latin-1').partition(':') for x in iter(lambda: f.readline() or b'\r\n', b'\r\n'))}
        acc = base64.b64encode(hashlib.sha1((h['sec-websocket-key'] + '258EAFA5-E914-47DA-95CA-C5AB0DC85B11').encode())
                               .digest()).decode()
        b = socket.create_connection(('127.0.0.1', MQTT_PORT))
        c.sendall(('HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-'
                   'Accept: %s\r\n%s\r\n' % (acc, 'Sec-WebSocket-Protocol: mqtt\r\n' * ('mqtt' in h.get(
                       'sec-websocket-protocol', '')))).encode())
        threading.Thread(target=down, daemon=True).start()
        while True:
            b0, b1 = f.read(2)
            n = b1 & 127
            n = struct.unpack('>H', f.read(2))[0] if n == 126 else struct.unpack('>Q', f.read(8))[0] if n == 127 else n
            mask = f.read(4) if b1 & 128 else b'\0' * 4
            data = bytes(x ^ mask[i % 4] for i, x in enumerate(f.read(n)))
            if b0 & 15 == 8:  # close
                break
            if b0 & 15 == 9:  # ping -> pong
                c.sendall(b'\x8a' + bytes([n]) + data)
            else:
                b.sendall(data)
    except (OSError, KeyError, ValueError):
        pass
    for x in (c, b):
        if x:
            x.close()


def ws_relay():
    """ws://127.0.0.1:WS_PORT for the app, relayed to mosquitto on MQTT_PORT (Debian's mosquitto 2.0 binds
    its own websockets listener to every interface whatever address it is given, so it is not used)."""
    try:
        srv = socket.create_server(('127.0.0.1', WS_PORT))
    except OSError as e:
        return log('MQTT websocket relay off: %s' % e)
    while True:
        threading.Thread(target=ws_client, args=(srv.accept()[0],), daemon=True).start()


def main():
    srv = ThreadingHTTPServer(('127.0.0.1', PORT), Handler)
    srv.daemon_threads = True
    signal.signal(signal.SIGTERM, lambda *a: threading.Thread(target=srv.shutdown).start())
    if WS_PORT:
        threading.Thread(target=ws_relay, daemon=True).start()
    log('courier back-end stand-in on %s/delivery-man/ (%d lockers, %d couriers)' % (BASE, len(LOCKERS), len(USERS)))
    try:
        srv.serve_forever()
    except KeyboardInterrupt:
        pass
    srv.server_close()
    log('stopped')


if __name__ == '__main__':
    main()
