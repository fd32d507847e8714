#!/usr/bin/env python3
"""Stand-in for the app's server (Api.IP), which cannot be had here.

Serves every call of the app's Api under /weixiaobao/ (form posts, JSON answers
{status, message, data, token} with the beans' field names) and the IM stand-in's cloud
under /im/ (GET connect?token=, GET conversations?token=), with real logic on in-memory
data seeded from server_data.json beside this file. Standard library only.

    python3 stubs/server.py [port]      (default 127.0.0.1:25001)
"""
import itertools
import json
import os
import secrets
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

SUCCESS, FAILUE, NO_USER, LIST_EMPTY = 1000, 1001, 1002, 1008

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "server_data.json"), encoding="utf-8") as f:
    USERS = {u["user_id"]: u for u in json.load(f)["users"]}
TOKENS = {}     # token -> user_id
IM_TOKENS = {}  # im_token -> user_id
GROUPS = {}     # group_id -> {group_id, group_name, owner_id, members: [user_id]}
GROUP_IDS = itertools.count(1)
LOCK = threading.Lock()


def public(user):
    return {k: v for k, v in user.items() if k != "password"}


def answer(status, message, data=None, token=None):
    return {"status": status, "message": message, "data": data, "token": token}


def login(form, _user):
    name, user_type = form.get("username", ""), form.get("user_type", "")
    user = next((u for u in USERS.values() if u["username"] == name and str(u["user_type"]) == user_type), None)
    if user is None:
        return answer(FAILUE, "用户不存在")
    if user["user_type"] == 2:
        if form.get("password") != user["password"]:
            return answer(FAILUE, "密码错误")
    elif not form.get("device_id"):
        return answer(FAILUE, "缺少设备号")
    token, im_token = secrets.token_hex(16), secrets.token_hex(16)
    TOKENS[token] = IM_TOKENS[im_token] = user["user_id"]
    return answer(SUCCESS, "登录成功", dict(public(user), im_token=im_token), token)


def exit_(form, user):
    TOKENS.pop(form["token"])
    for im_token in [t for t, uid in IM_TOKENS.items() if uid == user["user_id"]]:
        IM_TOKENS.pop(im_token)
    return answer(SUCCESS, "退出成功")


def get_im_user_info(form, _user):
    other = USERS.get(to_int(form.get("user_id")))
    return answer(SUCCESS, "获取成功", public(other)) if other else answer(FAILUE, "用户不存在")


def get_im_token(_form, user):
    im_token = secrets.token_hex(16)
    IM_TOKENS[im_token] = user["user_id"]
    return answer(SUCCESS, "获取成功", im_token)


def create_group(form, user):
    name = form.get("group_name", "").strip()
    if not name:
        return answer(FAILUE, "群名称不能为空")
    group_id = next(GROUP_IDS)
    GROUPS[group_id] = {"group_id": group_id, "group_name": name, "owner_id": user["user_id"],
                        "members": [user["user_id"]]}
    return answer(SUCCESS, "创建成功")


def find_group(form, user):
    group = GROUPS.get(to_int(form.get("group_id")))
    if group is None or user["user_id"] not in group["members"]:
        return answer(FAILUE, "群组不存在")
    data = {"group_id": group["group_id"], "group_name": group["group_name"], "owner_id": group["owner_id"],
            "group_pic": "group/%d.png" % group["group_id"], "group_pic_thumb": "group/%d_thumb.png" % group["group_id"],
            "joinUsers": [public(USERS[uid]) for uid in group["members"]]}
    return answer(SUCCESS, "获取成功", data)


def find_add_group_members(form, user):
    group = GROUPS.get(to_int(form.get("group_id")))
    if group is None or user["user_id"] not in group["members"]:
        return answer(FAILUE, "群组不存在")
    users = [public(u) for u in USERS.values()
             if str(u["user_type"]) == form.get("user_type") and u["user_id"] not in group["members"]]
    return answer(SUCCESS, "获取成功", users) if users else answer(LIST_EMPTY, "没有可添加的成员")


def change_members(adding):
    def handle(form, user):
        group = GROUPS.get(to_int(form.get("group_id")))
        if group is None:
            return answer(FAILUE, "群组不存在")
        if group["owner_id"] != user["user_id"]:
            return answer(FAILUE, "只有群主可以操作")
        try:
            ids = [to_int(u["user_id"]) for u in json.loads(form.get("users", ""))]
        except (ValueError, TypeError, KeyError):
            return answer(FAILUE, "参数错误")
        if not ids or any(uid not in USERS for uid in ids):
            return answer(FAILUE, "参数错误")
        for uid in ids:
            if adding and uid not in group["members"]:
                group["members"].append(uid)
            elif not adding and uid in group["members"] and uid != group["owner_id"]:
                group["members"].remove(uid)
        return answer(SUCCESS, "添加成功" if adding else "删除成功")
    return handle


def to_int(value):
    try:
        return int(value)
    except (TypeError, ValueError):
        return None


API = {
    "api/user/login": (login, False),
    "api/user/exit": (exit_, True),
    "api/user/getImUserInfo": (get_im_user_info, True),
    "api/user/getImToken": (get_im_token, True),
    "api/group/createGroup": (create_group, True),
    "api/group/findGroup": (find_group, True),
    "api/group/findAddGroupMembers": (find_add_group_members, True),
    "api/group/addGroupMembers": (change_members(True), True),
    "api/group/removeGroupMembers": (change_members(False), True),
}


class Handler(BaseHTTPRequestHandler):
    def send(self, code, body, content_type="application/json; charset=utf-8"):
        data = body.encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        path = urlparse(self.path).path
        call = API.get(path[len("/weixiaobao/"):]) if path.startswith("/weixiaobao/") else None
        if call is None:
            return self.send(404, "{}")
        length = int(self.headers.get("Content-Length") or 0)
        form = {k: v[0] for k, v in parse_qs(self.rfile.read(length).decode("utf-8")).items()}
        handler, needs_token = call
        with LOCK:
            user = USERS.get(TOKENS.get(form.get("token")))
            if needs_token and user is None:
                result = answer(NO_USER, "登录已失效，请重新登录")
            else:
                result = handler(form, user)
        self.send(200, json.dumps(result, ensure_ascii=False))

    def do_GET(self):
        url = urlparse(self.path)
        token = parse_qs(url.query).get("token", [""])[0]
        with LOCK:
            user_id = IM_TOKENS.get(token)
            groups = [{"target_id": str(g["group_id"]), "title": g["group_name"]}
                      for g in GROUPS.values() if user_id in g["members"]]
        if url.path not in ("/im/connect", "/im/conversations"):
            return self.send(404, "")
        if user_id is None:
            return self.send(401, "")
        if url.path == "/im/connect":
            return self.send(200, str(user_id), "text/plain; charset=utf-8")
        self.send(200, json.dumps(groups, ensure_ascii=False))


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 25001
    print("server stand-in on http://127.0.0.1:%d/weixiaobao/ and /im/" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
