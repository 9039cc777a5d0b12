// Stand-in for the app's own backend (REST API + socket.io) and its SMS gateway, written from the
// app's callers (Retrofit service, payload and model classes, the socket emits and listeners).
// State lives in memory. SMS codes and push notifications are "sent" by printing them on stdout.
// It serves HTTPS with the self-signed certificate in tls/ (for api.example and chat.example);
// the tests' JVM trusts it through tls/truststore.p12.
//
// Phone numbers: every number is keyed by its canonical form "+" + digits (the app signs up with
// "+<country code><national number>"; contact numbers get "+<cc>" added by the app but may keep
// "-", "(" etc.). Each user's own spelling of another number (as sent in to_phone_number,
// toPhoneNumber, receiverPhone) is remembered and echoed back to that user, because the app
// compares those strings verbatim with its contacts.
'use strict';
const fs = require('fs');
const https = require('https');
const path = require('path');
const crypto = require('crypto');
const express = require('express');
const socketIo = require('socket.io');

const PORT = Number(process.env.PORT || 3000);
const HOST = process.env.HOST || '127.0.0.1';
const CLIENT_SECRET = process.env.CLIENT_SECRET || 'dev-client-secret';
const FREE_SMS = 3, TERM_DAYS = 30, DAY = 86400000;

const users = new Map();          // canonical phone -> user
const byId = new Map();           // _id -> user
const codes = new Map();          // canonical phone -> latest SMS code
const labels = new Map();         // viewer canonical phone -> Map(canonical phone -> viewer's spelling)
const loveRequests = [];          // {_id, a, aName, b, bName, isMatched}
const conversations = new Map();  // _id -> {_id, a, b, latestMessage, latestMessageAt, ...}
const messages = [];              // {_id, conversation, message, sender, receiver, sentAt, isSeen}

const newId = () => crypto.randomBytes(12).toString('hex');
const canon = (p) => {
  const s = String(p == null ? '' : p).trim();
  return /^\+?[\d\s\-().\/]+$/.test(s) && /\d/.test(s) ? '+' + s.replace(/\D/g, '') : s;
};
const spelled = (p) => String(p).replace(/\s/g, '');
const remember = (viewer, raw) => {
  const c = canon(raw);
  if (c === viewer || !c) return c;
  if (!labels.has(viewer)) labels.set(viewer, new Map());
  labels.get(viewer).set(c, spelled(raw));
  return c;
};
const show = (viewer, p) => (p !== viewer && labels.has(viewer) && labels.get(viewer).get(p)) || p;
const iso = (d) => (d ? d.toISOString() : null);
const int = (v, d) => (Number.isFinite(parseInt(v, 10)) ? Math.max(0, parseInt(v, 10)) : d);

const vipDays = (u) => (!u.subscribedAt ? 0
  : Math.max(0, Math.ceil((u.subscribedAt.getTime() + u.subscriptionTerm * DAY - Date.now()) / DAY)));
const userJson = (u) => ({
  _id: u._id, phoneNumber: u.phoneNumber, deviceToken: u.deviceToken, countryCode: u.countryCode,
  allowNotification: u.allowNotification, amountFreeSMS: u.amountFreeSMS, vipDays: vipDays(u),
  subscribedAt: iso(u.subscribedAt), subscriptionTerm: u.subscriptionTerm, createdAt: iso(u.createdAt),
});
const loveJson = (v, r) => ({
  _id: r._id, aPhoneNumber: show(v, r.a), aName: r.aName, bPhoneNumber: show(v, r.b), bName: r.bName,
  isMatched: r.isMatched,
});
const convJson = (v, c) => ({
  _id: c._id, latestMessage: c.latestMessage, latestMessageAt: iso(c.latestMessageAt),
  ownerAPhone: show(v, c.a), ownerBPhone: show(v, c.b), isADeleted: c.isADeleted, isBDeleted: c.isBDeleted,
  AReadAt: iso(c.AReadAt), BReadAt: iso(c.BReadAt), createdAt: iso(c.createdAt),
});
const msgJson = (v, m) => ({
  _id: m._id, conversation: m.conversation, message: m.message, senderPhone: show(v, m.sender),
  receiverPhone: show(v, m.receiver), sentAt: iso(m.sentAt), isSeen: m.isSeen,
});

const findLove = (a, b) => loveRequests.find((r) => r.a === a && r.b === b);
const isMatched = (a, b) => !!(findLove(a, b) || {}).isMatched;  // set on both requests at once
const other = (c, p) => (c.a === p ? c.b : c.a);
const side = (c, p) => (c.a === p ? 'A' : 'B');
const peers = (p) => new Set([...conversations.values()].filter((c) => c.a === p || c.b === p).map((c) => other(c, p)));
const push = (p, text) => {
  const u = users.get(p);
  if (u && u.allowNotification) console.log(`PUSH to ${p} (token ${u.deviceToken}): ${text}`);
};

// ---------------------------------------------------------------- REST
const app = express();
app.use(express.json());
app.use((req, res, next) => { console.log(`${req.method} ${req.originalUrl}`); next(); });
const fail = (res, status, error) => res.status(status).json({ success: false, error });
const auth = (req, res, next) => {
  const u = byId.get(req.get('Authorization') || '');
  if (!u) return fail(res, 401, 'unknown or missing Authorization');
  req.user = u; req.me = u.phoneNumber; next();
};
const secretOk = (req, res) => (req.body.client_secret === CLIENT_SECRET || (fail(res, 403, 'bad client_secret'), false));

app.post('/api/request', (req, res) => {
  if (!secretOk(req, res)) return;
  const phone = canon(req.body.phone);
  if (!/^\+\d{6,15}$/.test(phone)) return fail(res, 400, 'bad phone');
  const code = String(crypto.randomInt(0, 10000)).padStart(4, '0');
  codes.set(phone, code);
  console.log(`SMS to ${phone}: code ${code}`);
  res.json({ success: true, time: new Date().toISOString(), phone });
});

app.post('/api/verify', (req, res) => {
  if (!secretOk(req, res)) return;
  const phone = canon(req.body.phone);
  const typed = (String(req.body.sms_message || '').match(/\d{4}/) || [])[0];
  if (!codes.has(phone) || typed !== codes.get(phone)) return fail(res, 400, 'wrong code');
  codes.delete(phone);
  let u = users.get(phone);
  if (!u) {
    u = { _id: newId(), phoneNumber: phone, allowNotification: true, amountFreeSMS: FREE_SMS,
      subscribedAt: null, subscriptionTerm: null, createdAt: new Date() };
    users.set(phone, u); byId.set(u._id, u);
  }
  u.deviceToken = req.body.device_token || null;
  u.countryCode = req.body.country_code || null;
  res.json(userJson(u));
});

app.get('/api/currentPhoneNumber', auth, (req, res) => res.json(userJson(req.user)));

app.get('/api/loverequests', auth, (req, res) => {
  const mine = loveRequests.filter((r) => r.a === req.me || r.b === req.me)
    .sort((x, y) => (x.a === req.me ? 0 : 1) - (y.a === req.me ? 0 : 1));  // sent ones first
  res.json({ success: true, requests: mine.map((r) => loveJson(req.me, r)) });
});

// Toggle: sending love again to the same number takes it back (the matches list un-matches this way).
app.post('/api/loverequest', auth, (req, res) => {
  const { to_phone_number: to, to_name: name } = req.body;
  if (!to) return fail(res, 400, 'to_phone_number missing');
  const me = req.me, b = remember(me, to);
  const back = findLove(b, me);
  let r = findLove(me, b);
  if (r) {
    loveRequests.splice(loveRequests.indexOf(r), 1);
    r.isMatched = false;
    if (back) back.isMatched = false;
    return res.json({ success: true, isLoveSent: false, loveRequest: loveJson(me, r) });
  }
  r = { _id: newId(), a: me, aName: me, b, bName: String(name || b), isMatched: !!back };
  loveRequests.push(r);
  if (back) {  // mutual: both requests match, and each side's sender is named as the other named them
    back.isMatched = true;
    r.aName = back.bName; back.aName = r.bName;
    push(b, 'You have a new match!');
  } else push(b, 'Someone sent you love');
  res.json({ success: true, isLoveSent: true, loveRequest: loveJson(me, r) });
});

app.post('/api/conversation', auth, (req, res) => {
  const to = req.body.toPhoneNumber;
  if (!to) return fail(res, 400, 'toPhoneNumber missing');
  const me = req.me, b = remember(me, to);
  let c = [...conversations.values()].find((x) => (x.a === me && x.b === b) || (x.a === b && x.b === me));
  if (!c) {
    c = { _id: newId(), a: me, b, latestMessage: null, latestMessageAt: null, isADeleted: false,
      isBDeleted: false, AReadAt: null, BReadAt: null, createdAt: new Date() };
    conversations.set(c._id, c);
  }
  c[`is${side(c, me)}Deleted`] = false;
  if (c.b === me) c.openedByB = true;
  res.json(convJson(me, c));
});

const ownConversation = (req, res) => {
  const c = conversations.get(req.params.id);
  if (c && (c.a === req.me || c.b === req.me)) return c;
  fail(res, 404, 'no such conversation');
  return null;
};

// Marks the conversation deleted for the caller; drops it (and its messages) once nobody keeps it.
app.delete('/api/conversation/:id', auth, (req, res) => {
  const c = ownConversation(req, res);
  if (!c) return;
  c[`is${side(c, req.me)}Deleted`] = true;
  if (!c.latestMessage || (c.isADeleted && c.isBDeleted)) {
    conversations.delete(c._id);
    for (let i = messages.length - 1; i >= 0; i--) if (messages[i].conversation === c._id) messages.splice(i, 1);
  }
  res.json(convJson(req.me, c));
});

// The caller's conversations, newest first. The B side sees one once it holds a message (or B opened it).
app.get('/api/conversations', auth, (req, res) => {
  const me = req.me, at = (c) => (c.latestMessageAt || c.createdAt).getTime();
  const list = [...conversations.values()]
    .filter((c) => (c.a === me && !c.isADeleted) || (c.b === me && !c.isBDeleted && (c.latestMessage || c.openedByB)))
    .sort((x, y) => at(y) - at(x));
  const skip = int(req.query.skip, 0);
  res.json(list.slice(skip, skip + int(req.query.limit, 30)).map((c) => convJson(me, c)));
});

// A page of messages, newest first; reading it marks the caller's received messages seen.
app.get('/api/messages/:id', auth, (req, res) => {
  const c = ownConversation(req, res);
  if (!c) return;
  const now = new Date();
  c[`${side(c, req.me)}ReadAt`] = now;
  const list = messages.filter((m) => m.conversation === c._id).sort((x, y) => y.sentAt - x.sentAt);
  list.forEach((m) => { if (m.receiver === req.me) m.isSeen = true; });
  const skip = int(req.query.skip, 0);
  res.json(list.slice(skip, skip + int(req.query.limit, 50)).map((m) => msgJson(req.me, m)));
});

app.post('/api/updateNotification', auth, (req, res) => {
  if (typeof req.body.allow_notification !== 'boolean') return fail(res, 400, 'allow_notification missing');
  req.user.allowNotification = req.body.allow_notification;
  res.json(userJson(req.user));
});

app.post('/api/buySmsMessages', auth, (req, res) => {
  const n = parseInt(req.body.amount_sms != null ? req.body.amount_sms : req.body.amountSms, 10);
  if (!(n > 0)) return fail(res, 400, 'amount_sms must be a positive number');
  req.user.amountFreeSMS += n;
  res.json(userJson(req.user));
});

// Starts a VIP term of TERM_DAYS, or extends the running one.
app.post('/api/subscribe', auth, (req, res) => {
  const u = req.user;
  if (vipDays(u) > 0) u.subscriptionTerm += TERM_DAYS;
  else { u.subscribedAt = new Date(); u.subscriptionTerm = TERM_DAYS; }
  res.json(userJson(u));
});

app.use((req, res) => fail(res, 404, 'not found'));
app.use((err, req, res, next) => fail(res, err.status || 500, err.message)); // eslint-disable-line no-unused-vars

// ---------------------------------------------------------------- socket.io (2.x protocol)
const tls = (f) => fs.readFileSync(path.join(__dirname, 'tls', f));
const server = https.createServer({ key: tls('key.pem'), cert: tls('cert.pem') }, app);
const io = socketIo(server);
const online = (p) => !!io.sockets.adapter.rooms[p];

io.on('connection', (socket) => {
  // join(phone): the socket listens for its phone's room. Peers with a conversation are told
  // ("userjoinedthechat", phone) and the joiner hears about peers already online.
  // A name that is no phone number (the chat panel's nickname) is announced to everyone.
  socket.on('join', (name) => {
    const me = canon(name);
    if (!me) return;
    socket.phone = me;
    socket.join(me);
    if (!users.has(me)) return socket.broadcast.emit('userjoinedthechat', String(name));
    for (const p of peers(me)) {
      if (p === me) continue;
      io.to(p).emit('userjoinedthechat', show(p, me));
      if (online(p)) socket.emit('userjoinedthechat', show(me, p));
    }
  });

  // Full form (messages screen): (conversationId, senderPhone, receiverPhone, text, receiverReading).
  // Short form (chat panel): (nickname, text) -> "message" {senderNickname, message} to everyone.
  socket.on('messagedetection', (...args) => {
    if (args.length <= 2) return io.emit('message', { senderNickname: String(args[0]), message: String(args[1]) });
    const [conversationId, senderPhone, receiverPhone, text, receiverReading] = args;
    const c = conversations.get(conversationId);
    const sender = socket.phone || canon(senderPhone);
    if (!c || (c.a !== sender && c.b !== sender) || !String(text || '').trim()) {
      return console.log(`messagedetection refused: conversation ${conversationId} / sender ${sender}`);
    }
    const receiver = other(c, sender);
    if (receiverPhone) remember(sender, receiverPhone);
    const u = users.get(sender);
    if (!isMatched(sender, receiver)) {  // unmatched chats cost one free SMS
      if (!u || u.amountFreeSMS <= 0) return console.log(`messagedetection refused: ${sender} has no free SMS left`);
      u.amountFreeSMS -= 1;
    }
    const now = new Date(), seen = receiverReading === true && online(receiver);
    const m = { _id: newId(), conversation: c._id, message: String(text), sender, receiver, sentAt: now, isSeen: seen };
    messages.push(m);
    Object.assign(c, { latestMessage: m.message, latestMessageAt: now, isADeleted: false, isBDeleted: false });
    c[`${side(c, sender)}ReadAt`] = now;
    if (seen) c[`${side(c, receiver)}ReadAt`] = now;
    else push(receiver, `New message: ${m.message}`);
    io.to(receiver).emit('typingmessage' + c._id, false);  // a sent message ends the sender's typing
    for (const p of new Set([sender, receiver])) {
      const mine = users.get(p);
      io.to(p).emit(c._id, { success: true, message: msgJson(p, m), myPhoneNumber: mine ? userJson(mine) : null });
    }
  });

  // typingmessage(conversationId, typing) -> "typingmessage<conversationId>" (typing) to the others.
  socket.on('typingmessage', (conversationId, typing) => {
    const c = conversations.get(conversationId);
    const target = c ? socket.to(c.a).to(c.b) : socket.broadcast;
    target.emit('typingmessage' + conversationId, typing === true);
  });

  // userdisconnect(phone) -> "userdisconnect<phone as each peer spells it>" to the peers.
  const leave = (name) => {
    const me = canon(name);
    if (!me) return;
    if (!users.has(me)) return socket.broadcast.emit('userdisconnect' + name);
    for (const p of peers(me)) if (p !== me) io.to(p).emit('userdisconnect' + show(p, me));
  };
  socket.on('userdisconnect', (phone) => { leave(phone || socket.phone); socket.phone = null; });
  socket.on('disconnect', () => { if (socket.phone && !online(socket.phone)) leave(socket.phone); });
});

server.listen(PORT, HOST, () => console.log(`backend stand-in listening on https://${HOST}:${PORT}`));
